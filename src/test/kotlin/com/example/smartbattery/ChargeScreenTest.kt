/*
 * Drives MainActivity's charge screen under AndroidHost and checks it from several sides: the
 * composed texts, LevelViewModel's state, the shadow media player, the vibrator, the notifications
 * and the scheduled work. Each test first calls chooseLevel, which needs the activity that the
 * compose rule has already launched. chooseLevel registers the alarm sound, sets the battery with
 * a sticky broadcast and presses a level button. The battery then decides the case: 42 or 70
 * against the 80 % button stays below the level, so the alarm waits, while 85 or 90 is already at
 * or above it, so the alarm plays at once. Later sendBattery calls play the part of new battery
 * reports.
 */
package com.example.smartbattery

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.VibrationEffect
import android.os.VibratorManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.example.smartbattery.host.AndroidHost
import com.example.smartbattery.host.awaitWork
import com.example.smartbattery.host.registerAlarmSound
import com.example.smartbattery.host.sendBattery
import com.example.smartbattery.ui.screen.LevelViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(AndroidHost::class)
class ChargeScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter rather than a stored value, so each use asks the activity that is current at that
     * moment for its notification service.
     */
    private val notificationManager
        get() = compose.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The battery at [battery] %, the level button [label] pressed: the activity's view model. */
    private fun chooseLevel(battery: Int, label: Int): LevelViewModel {
        // Registered before the button press, so that Robolectric's media player knows the alarm
        // URI and its three-second length when the view model sets that URI as the player's data
        // source.
        registerAlarmSound()
        sendBattery(battery)
        click(label)
        // With the activity as the store owner, the provider hands back the instance stored for
        // that activity if the screen created one there; the test then checks the same object that
        // drives the screen.
        return ViewModelProvider(compose.activity, LevelViewModel.Factory)[LevelViewModel::class.java]
    }

    private fun click(text: Int) {
        compose.onNodeWithText(compose.activity.getString(text)).performClick()
        // Lets recomposition and the effects started by the click settle before the caller makes
        // its assertions.
        compose.waitForIdle()
    }

    @Test
    fun choosingALevelOpensTheChargeScreenWithThatLevel() {
        val viewModel = chooseLevel(42, R.string.eighty_level)
        compose.onNodeWithText(compose.activity.getString(R.string.level_option)).assertIsDisplayed()
        // Exactly two nodes must carry this text; a third copy, or a lost one, fails the test.
        compose.onAllNodesWithText("Requested level: 80 %").assertCountEquals(2)
        assertEquals(80, viewModel.uiState.value.desiredChargeLevel)
        // At 42 % against 80 %, the player is only prepared; the test expects it not to be started
        // yet.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(viewModel.mediaPlayer.value).state)
    }

    @Test
    fun cancelStopsTheAlarmAndReturnsToTheStartScreen() {
        val viewModel = chooseLevel(85, R.string.eighty_level)
        assertTrue(viewModel.mediaPlayer.value.isPlaying)
        // Waits for the scheduled work first, so that the channel exists and the notifications
        // posted at 85 % are all there before cancelAll removes them.
        awaitWork()
        assertNotNull(notificationManager.getNotificationChannel(CHANNEL_ID))
        notificationManager.cancelAll()
        click(R.string.charge_now)
        compose.onNodeWithText(compose.activity.getString(R.string.order_levels)).assertIsDisplayed()
        assertFalse(viewModel.mediaPlayer.value.isPlaying)
        assertEquals(0, viewModel.uiState.value.desiredChargeLevel)
        // The cancelled work posts nothing afterwards.
        awaitWork()
        // Since cancelAll emptied the list beforehand, only a notification posted after the cancel
        // could make this fail.
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
        assertNull(notificationManager.getNotificationChannel(CHANNEL_ID))
    }

    @Test
    fun stopAndCloseStopsTheAlarmAndFinishes() {
        val viewModel = chooseLevel(85, R.string.eighty_level)
        click(R.string.choose_day)
        assertFalse(viewModel.mediaPlayer.value.isPlaying)
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun trackingChargingPlaysVibratesAndSchedulesTheLevelWork() {
        val viewModel = chooseLevel(70, R.string.eighty_level)
        compose.onNodeWithText("70 % charged").assertIsDisplayed()
        assertFalse(viewModel.mediaPlayer.value.isPlaying)
        // A report of exactly 80 against the 80 % button counts as reached, so the alarm starts
        // and the device vibrates.
        sendBattery(80)
        compose.onNodeWithText("80 % charged").assertIsDisplayed()
        assertTrue(viewModel.mediaPlayer.value.isPlaying)
        val vibrator = compose.activity.getSystemService(VibratorManager::class.java)!!.defaultVibrator
        assertEquals(VibrationEffect.EFFECT_CLICK, shadowOf(vibrator).effectId)
        awaitWork()
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals(
            "The required level of 80 or higher are met",
            notification.extras.getCharSequence(Notification.EXTRA_TEXT)
        )
    }

    @Test
    fun aFallingBatteryShowsTheLowerLevel() {
        chooseLevel(90, R.string.eighty_level)
        compose.onNodeWithText("90 %").assertIsDisplayed()
        sendBattery(50)
        compose.onNodeWithText("50 %").assertIsDisplayed()
    }

    @Test
    fun aReportDuringTheAlarmRestartsIt() {
        val viewModel = chooseLevel(85, R.string.eighty_level)
        assertTrue(viewModel.mediaPlayer.value.isPlaying)
        // As on a device, a call that the player's state does not allow puts it in its error state.
        shadowOf(viewModel.mediaPlayer.value).invalidStateBehavior =
            ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        // The alarm is already playing when this report of 86 arrives. The test expects the player
        // to be playing again afterwards, so handling the report must not leave it in the error
        // state.
        sendBattery(86)
        compose.waitForIdle()
        assertTrue(viewModel.mediaPlayer.value.isPlaying)
    }

    @Test
    fun navigateUpStopsTheAlarmAndReturnsToTheStartScreen() {
        val viewModel = chooseLevel(85, R.string.eighty_level)
        compose.onNodeWithContentDescription(compose.activity.getString(R.string.back_button))
            .performClick()
        compose.onNodeWithText(compose.activity.getString(R.string.order_levels)).assertIsDisplayed()
        assertFalse(viewModel.mediaPlayer.value.isPlaying)
    }

    @Test
    fun systemBackStopsTheAlarmAndClosesTheActivity() {
        val viewModel = chooseLevel(85, R.string.eighty_level)
        // The dispatcher is called on the UI thread, where the activity's back callbacks run.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertFalse(viewModel.mediaPlayer.value.isPlaying)
        assertTrue(compose.activity.isFinishing)
    }
}
