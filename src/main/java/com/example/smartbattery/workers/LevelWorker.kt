package com.example.smartbattery.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.example.smartbattery.R
import com.example.smartbattery.utils.levelWorker
import com.example.smartbattery.utils.makeStatusNotification

private const val TAG = "LevelWorker"

class LevelWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {

    override suspend fun doWork(): Result {
        val levelDesiredInput_ = inputData.getInt("KEY_DESIRED_LEVEL", 100)
        val levelBeginChargingInput_ = inputData.getInt("KEY_BATTERY_LEVEL", 0)

        // Failure output carries the starting battery level so callers see what was tried.
        val outputData = workDataOf("KEY_RESULT" to levelBeginChargingInput_.toString())

        return try {
            // Only the lower bound is checked here; a value above 100 makes levelWorker throw,
            // caught below.
            if (levelDesiredInput_ < 80)  {
                val errorMessage_ = applicationContext.resources.getString(R.string.invalid_input_data_provided)
                Log.e(TAG, errorMessage_)
                throw IllegalArgumentException(errorMessage_)
            }

            val levelAchieved_ = levelWorker(levelBeginChargingInput_, levelDesiredInput_)
            // levelWorker returns 0 on a miss, so this is true only when the start level met the
            // request.
            if (levelAchieved_>=levelDesiredInput_) {
                // notify that the requested level is reached
                val messageOutput_ = "The required level of $levelDesiredInput_ or higher are met"
                makeStatusNotification(messageOutput_, applicationContext)
                // On success the result holds the achieved level as a string, e.g. "90".
                val outputData_ = workDataOf("KEY_RESULT" to levelAchieved_.toString())
                Result.success(outputData_)
            } else {
                Log.e(TAG, applicationContext.resources.getString(R.string.error_applying_level))
                Result.failure(outputData)
            }
        } catch (t: Throwable) {
            Log.e(TAG, applicationContext.resources.getString(R.string.error_applying_level), t)
            Result.failure()
        }
    }
}
