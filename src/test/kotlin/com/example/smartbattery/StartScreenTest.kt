/*
 * Checks MainActivity's start screen, which the compose rule launches before each test, under
 * AndroidHost. The battery is set with sticky ACTION_BATTERY_CHANGED broadcasts, and each new
 * broadcast must update the percentage shown. The tests also check the layout: on a 900dp-wide
 * screen the level buttons sit beside the battery, and the header sits below the app bar with a
 * set padding. The last tests cover the system back button and the toast shown when the app leaves
 * the foreground.
 */
package com.example.smartbattery

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.lifecycle.Lifecycle
import com.example.smartbattery.data.DataSource
import com.example.smartbattery.host.AndroidHost
import com.example.smartbattery.host.sendBattery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(AndroidHost::class)
class StartScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startScreenShowsBatteryAndLevels() {
        sendBattery(42)
        compose.onNodeWithText("42 %").assertIsDisplayed()
        DataSource.quantityOptions.forEach {
            compose.onNodeWithText(compose.activity.getString(it.first)).assertIsDisplayed()
        }
    }

    @Test
    fun batteryReadingFollowsANewBroadcast() {
        sendBattery(42)
        // The screen shows level * 100 / scale, so 150 of 200 reads as 75 %, and this later
        // broadcast replaces the 42 %.
        sendBattery(150, 200)
        compose.onNodeWithText("75 %").assertIsDisplayed()
    }

    @Test
    @Config(qualifiers = "w900dp-h891dp")
    fun aWideScreenPutsTheLevelsBesideTheBattery() {
        sendBattery(42)
        val battery = compose.onNodeWithText("42 %").fetchSemanticsNode().boundsInRoot
        val level = compose.onNodeWithText(compose.activity.getString(R.string.eighty_level))
            .fetchSemanticsNode().boundsInRoot
        assertTrue(level.left > battery.right)
    }

    @Test
    fun theStartScreenTakesThePaddingThatTheAppGivesIt() {
        // The parent of the app-name text stands for the app bar; its bottom edge is compared
        // below.
        val appBar = compose.onNodeWithText(compose.activity.getString(R.string.app_name)).onParent()
            .fetchSemanticsNode().boundsInRoot
        val header = compose.onNodeWithText(compose.activity.getString(R.string.smart_battery))
            .fetchSemanticsNode().boundsInRoot
        val padding = listOf(R.dimen.padding_medium, R.dimen.padding_small)
            .sumOf { compose.activity.resources.getDimensionPixelSize(it) }
        // The gap must equal padding_medium plus padding_small in whole pixels; any other spacing
        // between the app bar and the header fails this.
        assertEquals(appBar.bottom + padding, header.top)
    }

    @Test
    fun systemBackClosesTheActivity() {
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun leavingTheForegroundShowsTheBackgroundToast() {
        // Moving the activity to CREATED stops it, so the app leaves the foreground. Advancing the
        // main looper by a second lets the process lifecycle's delayed background event run, and
        // that event shows the toast.
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("BatteryLevel is on background", ShadowToast.getTextOfLatestToast())
    }
}
