package com.example.smartbattery.data

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.smartbattery.KEY_BATTERY_LEVEL
import com.example.smartbattery.KEY_DESIRED_LEVEL
import com.example.smartbattery.LEVEL_MANIPULATION_WORK_NAME
import com.example.smartbattery.levelUuid
import com.example.smartbattery.workers.CleanupWorker
import com.example.smartbattery.workers.LevelWorker
import com.google.common.util.concurrent.ListenableFuture

/**
 * WorkManager Implementation for Level Repository
 */
class WorkManagerLevelRepository(
    context: Context
) : LevelRepository {

    private val workManager = WorkManager.getInstance(context)

    override fun applyLevel(batteryLevel: Int, levelRequested: Int) {

        // The tag lets cancelWork stop every level request at once, whatever id each one carries.
        val levelRequestBuilder = OneTimeWorkRequest.Builder(LevelWorker::class.java).addTag(LEVEL_MANIPULATION_WORK_NAME)

        // Every request reuses the fixed levelUuid, so getWorkInfo and cancelWork always address
        // the latest scheduled request.
        levelRequestBuilder.setId(levelUuid)

        levelRequestBuilder.setInputData(
            createInputDataForWorkRequest(
                batteryLevel,
                levelRequested
            )
        )

        val levelRequest = levelRequestBuilder.build()

        // Unique work under one name, replacing what is there: the level is reset first, then applied.
        workManager.beginUniqueWork(
            LEVEL_MANIPULATION_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.from(CleanupWorker::class.java)
        ).then(levelRequest).enqueue()
        workManager.getWorkInfoById(levelUuid)
    }

    /**
     * Cancel all work items.
     */
    override fun cancelWork() {
        // Cancelling by tag also stops requests that were enqueued under the shared tag but may no
        // longer match levelUuid.
        workManager.cancelAllWorkByTag(LEVEL_MANIPULATION_WORK_NAME)
        workManager.cancelWorkById(levelUuid)
    }

    /**
     * Method to get work information.
     */
    fun getWorkInfo() : ListenableFuture<WorkInfo>{
        // The future completes with the info for the request carrying levelUuid, once WorkManager
        // has looked it up.
        return workManager.getWorkInfoById(levelUuid)
    }

    /**
     * Method create work input data.
     */
    private fun createInputDataForWorkRequest(
        ongoingLevel: Int, levelRequested: Int
    ): Data {
        val builder = Data.Builder()
        // The worker reads its inputs back under these same keys.
        builder.putInt(KEY_BATTERY_LEVEL, ongoingLevel)
        builder.putInt(KEY_DESIRED_LEVEL, levelRequested)
        return builder.build()
    }

}
