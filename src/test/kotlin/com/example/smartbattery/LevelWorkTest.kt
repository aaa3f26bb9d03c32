/*
 * Exercises the app's level work under AndroidHost, with the WorkManager instance that the app
 * initialised. Two tests go through the repository: applyLevel enqueues unique work named
 * LEVEL_MANIPULATION_WORK_NAME, in which a CleanupWorker and a LevelWorker both have to succeed.
 * The LevelWorker's output and notification are then read back, and awaitWork must be called
 * before any of them are checked. The other tests call each worker's doWork directly through
 * TestListenableWorkerBuilder, with no WorkManager, so they can check the failure results for
 * levels below target or out of range.
 */
package com.example.smartbattery

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.example.smartbattery.host.AndroidHost
import com.example.smartbattery.host.awaitWork
import com.example.smartbattery.workers.CleanupWorker
import com.example.smartbattery.workers.LevelWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidHost::class)
class LevelWorkTest {
    private val application = ApplicationProvider.getApplicationContext<LevelApplication>()
    private val repository = application.container.levelRepository
    private val workManager = WorkManager.getInstance(application)
    private val notificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * get blocks until WorkManager answers, and the non-null assertion throws if no work with id
     * levelUuid exists.
     */
    private fun levelResult() = workManager.getWorkInfoById(levelUuid).get()!!.outputData.getString(KEY_RESULT)

    /**
     * reified keeps W's class at run time for the builder, and runBlocking waits for the
     * suspending doWork; each pair becomes an Int entry in the input Data.
     */
    private inline fun <reified W : CoroutineWorker> run(vararg input: Pair<String, Int>) = runBlocking {
        TestListenableWorkerBuilder.from(application, W::class.java).setInputData(workDataOf(*input)).build()
            .doWork()
    }

    @Test
    fun applyLevelResetsThenPostsTheLevelReached() {
        repository.applyLevel(90, 85)
        awaitWork()
        // WorkManager tags each request with its worker's class name. Keying by the tag that ends
        // in "Worker" makes the map compare states per worker class, and the map must then hold
        // exactly these two entries.
        val work = workManager.getWorkInfosForUniqueWork(LEVEL_MANIPULATION_WORK_NAME).get()
        assertEquals(
            mapOf(CleanupWorker::class.java.name to WorkInfo.State.SUCCEEDED,
                LevelWorker::class.java.name to WorkInfo.State.SUCCEEDED),
            work.associate { info -> info.tags.first { it.endsWith("Worker") } to info.state }
        )
        // The output is the battery level as a string: the 90 passed in, not the requested 85.
        assertEquals("90", levelResult())
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals(
            "The required level of 85 or higher are met",
            notification.extras.getCharSequence(Notification.EXTRA_TEXT)
        )
        assertEquals(R.drawable.baseline_battery_0_bar_24, notification.smallIcon.resId)
    }

    @Test
    fun aSecondRequestAfterACancelRunsAgain() {
        repository.applyLevel(90, 85)
        awaitWork()
        repository.cancelWork()
        repository.applyLevel(95, 90)
        awaitWork()
        // "95" shows that the new request ran after the cancel; a value kept from the first run
        // would still read "90".
        assertEquals("95", levelResult())
    }

    @Test
    fun levelWorkerFailsWhenTheLevelIsNotMetOrTheRequestIsOffRange() {
        // Below the target, the failure still carries the battery level as its result; outside the
        // 80 to 100 range, it carries no data at all.
        assertEquals(
            ListenableWorker.Result.failure(workDataOf(KEY_RESULT to "70")),
            run<LevelWorker>(KEY_BATTERY_LEVEL to 70, KEY_DESIRED_LEVEL to 80)
        )
        assertEquals(
            ListenableWorker.Result.failure(),
            run<LevelWorker>(KEY_BATTERY_LEVEL to 90, KEY_DESIRED_LEVEL to 79)
        )
        assertEquals(
            ListenableWorker.Result.failure(),
            run<LevelWorker>(KEY_BATTERY_LEVEL to 90, KEY_DESIRED_LEVEL to 101)
        )
        // None of the three failures may post a notification.
        assertEquals(emptyList<Notification>(), shadowOf(notificationManager).allNotifications)
    }

    @Test
    fun cleanupWorkerFailsOffRange() {
        // 80 is the lowest accepted level; 79 and 101 fail.
        assertEquals(ListenableWorker.Result.success(), run<CleanupWorker>(KEY_DESIRED_LEVEL to 80))
        assertEquals(ListenableWorker.Result.failure(), run<CleanupWorker>(KEY_DESIRED_LEVEL to 79))
        assertEquals(ListenableWorker.Result.failure(), run<CleanupWorker>(KEY_DESIRED_LEVEL to 101))
    }
}
