package com.example.smartbattery.host

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.smartbattery.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The start (see README): the app as Android runs it, under Robolectric (AndroidHost). The battery
 * is at -Dbattery percent when LevelApplication and MainActivity start; optionally the button
 * whose text is -Dpress is pressed and the battery then reports -Dthen percent. It waits, at most
 * ten seconds, for the work that the app scheduled, then prints the screen's texts, the
 * notifications posted and the last toast.
 */
@RunWith(AndroidHost::class)
class AppStart {
    /**
     * The empty rule lets the test launch the activity itself, after the sound and battery are
     * set.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The sound and the battery must be in place before launch, because the first screen and
        // the player read them. -Dbattery defaults to 100, and a non-numeric value throws.
        registerAlarmSound()
        sendBattery(System.getProperty("battery", "100").toInt())
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        // onNodeWithText fails if no node, or more than one, has exactly this text.
        System.getProperty("press")?.let { compose.onNodeWithText(it).performClick() }
        System.getProperty("then")?.let { sendBattery(it.toInt()) }
        compose.waitForIdle()

        awaitWork()
        // Work that just finished may have posted to the main thread, so that queue is drained
        // before printing.
        shadowOf(Looper.getMainLooper()).idle()

        println("Screen:")
        // An empty substring matches every node that has a text. The unmerged tree lists each text
        // separately.
        compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .forEach { node -> node.config[SemanticsProperties.Text].forEach { println("  $it") } }
        println("Notifications:")
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .forEach {
                println("  " + it.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " +
                    it.extras.getCharSequence(Notification.EXTRA_TEXT))
            }
        // With no toast shown, this prints "null".
        println("Last toast: " + ShadowToast.getTextOfLatestToast())
    }
}
