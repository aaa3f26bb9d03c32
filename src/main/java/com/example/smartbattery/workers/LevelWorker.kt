/*
 * Background job that checks a starting charge level against a desired one via levelWorker. When
 * the target is met, it posts a notification and returns the achieved level as a string under
 * KEY_RESULT. Otherwise it fails, and the output carries the starting level only when no error was
 * thrown.
 */
package com.example.smartbattery.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.example.smartbattery.KEY_BATTERY_LEVEL
import com.example.smartbattery.KEY_DESIRED_LEVEL
import com.example.smartbattery.KEY_RESULT
import com.example.smartbattery.R
import com.example.smartbattery.utils.levelWorker
import com.example.smartbattery.utils.makeStatusNotification

private const val TAG = "LevelWorker"

class LevelWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {

    override suspend fun doWork(): Result {
        // Missing inputs default to a desired level of 100 and a starting level of 0, so with no
        // input data the result is failure.
        val levelDesiredInput = inputData.getInt(KEY_DESIRED_LEVEL, 100)
        val levelBeginChargingInput = inputData.getInt(KEY_BATTERY_LEVEL, 0)

        val failureOutputData = workDataOf(KEY_RESULT to levelBeginChargingInput.toString())

        return try {
            if (levelDesiredInput < 80)  {
                val errorMessage = applicationContext.resources.getString(R.string.invalid_input_data_provided)
                Log.e(TAG, errorMessage)
                throw IllegalArgumentException(errorMessage)
            }

            val levelAchieved = levelWorker(levelBeginChargingInput, levelDesiredInput)
            // levelWorker returns 0 unless the start meets the target, so a start of 85 with a
            // target of 90 gives 0 and fails, while a start of 95 gives 95 and succeeds.
            if (levelAchieved>=levelDesiredInput) {
                // notify that the requested level is reached
                val messageOutput = "The required level of $levelDesiredInput or higher are met"
                makeStatusNotification(messageOutput, applicationContext)
                val successOutputData = workDataOf(KEY_RESULT to levelAchieved.toString())
                Result.success(successOutputData)
            } else {
                Log.e(TAG, applicationContext.resources.getString(R.string.error_applying_level))
                Result.failure(failureOutputData)
            }
        } catch (t: Throwable) {
            Log.e(TAG, applicationContext.resources.getString(R.string.error_applying_level), t)
            Result.failure()
        }
    }
}
