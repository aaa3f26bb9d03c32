/*
 * Background job that checks the desired charge level through resetLevelWorker and reports
 * success, or logs the error and fails when that check throws.
 */
package com.example.smartbattery.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.smartbattery.KEY_DESIRED_LEVEL
import com.example.smartbattery.R
import com.example.smartbattery.utils.resetLevelWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "CleanupWorker"

class CleanupWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {

    override suspend fun doWork(): Result {
        // A missing desired level defaults to 100, which passes the 80..100 requirement.
        val levelDesiredInput = inputData.getInt(KEY_DESIRED_LEVEL, 100)

        return withContext(Dispatchers.Default) {
            try {
                // The returned value is dropped; only the exception for a level outside 80..100
                // matters, so 79 leads to failure.
                resetLevelWorker(levelDesiredInput)
                Result.success()

            } catch (exception: Exception) {
                Log.e(
                    TAG,
                    applicationContext.resources.getString(R.string.error_reset_level_value),
                    exception
                )
                Result.failure()
            }
        }
    }
}
