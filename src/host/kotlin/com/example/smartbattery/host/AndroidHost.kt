// Stand-in for the Android device that hosts the app: Robolectric, with the battery and the decoder.
package com.example.smartbattery.host

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.example.smartbattery.R
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.lang.reflect.Method
import java.time.Duration

/**
 * Stand-in for Android as the app's host: Robolectric, which also installs the manifest's content
 * providers (androidx.startup's InitializationProvider: WorkManager, process lifecycle) before
 * LevelApplication.onCreate, as Android does. The tests and the start (AppStart) run under it.
 */
class AndroidHost(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Resetting and the provider flag must come before super.beforeTest, which creates the
     * application; otherwise the app starts with the previous test's WorkManager.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The environment's class lives in the sandbox's class loader, so it is reached by name.
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // Without this flag the manifest's providers never run, so WorkManager and the process
        // lifecycle would not be set up before LevelApplication.onCreate.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java)
            .invoke(environment, true)
        // Android starts the app in a new process, so the startup and WorkManager singletons start
        // empty too.
        mapOf(
            "androidx.startup.AppInitializer" to listOf("sInstance"),
            "androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance")
        ).forEach { (className, fields) ->
            val singleton = sandbox.robolectricClassLoader.loadClass(className)
            // The fields are static, so the target is null. Clearing them makes the providers
            // build fresh instances instead of reusing those of an earlier test.
            fields.forEach { singleton.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/** The device's battery: Android's sticky ACTION_BATTERY_CHANGED, seen also by later receivers. */
fun sendBattery(level: Int, scale: Int = 100) {
    // A receiver registered after this still gets the last intent, so the battery can be set
    // before the activity exists.
    val context = ApplicationProvider.getApplicationContext<Context>()
    @Suppress("DEPRECATION")
    context.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, scale)
    )
}

/** The device's decoder: Robolectric's media stand-in knows the alarm sound (three seconds). */
fun registerAlarmSound() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // ShadowMediaPlayer looks up media info by data source, so this has to be the same URI the
    // player is given.
    val uri = Uri.parse("android.resource://${context.packageName}/${R.raw.camomillo}")
    // 3000 ms duration and no preparation delay, so prepare completes at once.
    ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource(context, uri), ShadowMediaPlayer.MediaInfo(3000, 0)
    )
}

/** Waits, ten seconds at most, until the work that the app scheduled has finished. */
fun awaitWork() {
    val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
    // SUCCEEDED, FAILED and CANCELLED count as finished and end the wait.
    val unfinished = WorkQuery.fromStates(
        WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED
    )
    // && binds tighter than ||, so the loop always runs 500 ms, then goes on until nothing is
    // unfinished or 10 s have passed.
    val start = System.currentTimeMillis()
    // Enqueueing runs on WorkManager's own threads: half a second lets it land first.
    while (System.currentTimeMillis() - start < 500 ||
        workManager.getWorkInfos(unfinished).get().isNotEmpty() &&
        System.currentTimeMillis() - start < 10_000
    ) {
        // Each pass advances the main looper clock by 100 ms, then sleeps 100 ms so WorkManager's
        // threads can progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
}
