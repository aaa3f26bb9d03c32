/*
 * Shows a charge-limit screen in two arrangements, a stacked one and a two-column one, and sounds
 * an alarm when the battery reaches the chosen level. Each arrangement keeps the latest battery
 * percentage in local state and gives LoadProgress a callback that writes it. LoadProgress listens
 * for battery-change broadcasts, turns each one into a percentage, reports it back and plays the
 * alarm once the level is at or above the target. Each new reading recomposes the layout. The
 * layout copies the reading into the shared LevelUiState through onLevelResult and calls
 * onLevelReached when the target is met.
 */
package com.example.smartbattery.ui.screen

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.BatteryManager
import android.os.Build
import android.os.VibrationEffect
import android.os.VibratorManager
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.example.smartbattery.R
import com.example.smartbattery.components.ChargeOptionControls
import com.example.smartbattery.components.FormattedLevelLabel
import com.example.smartbattery.components.StatefulProgress
import com.example.smartbattery.components.StatusOptionIndicator
import com.example.smartbattery.data.LevelUiState
import com.example.smartbattery.ui.theme.SmartBatteryTheme
import com.example.smartbattery.ui.theme.md_theme_light_primary
import com.example.smartbattery.utils.SystemBroadcastReceiver

/**
 * Stacked arrangement: title, progress, the requested-level label, then a card with the live
 * readout and the two buttons. The three callbacks default to no-ops, so a caller that omits them
 * gets buttons and a level-reached event that do nothing.
 */
@Composable
fun OptionCompactContent(
    mediaPlayer: MediaPlayer,
    uiState: LevelUiState,
    modifier: Modifier = Modifier,
    onStopAndCloseClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    onLevelReached: (Int, Int) -> Unit = {_, _ -> },

    ) {
    // Holds the percentage from the latest broadcast as a float, though its only writer sets it
    // from an Int. It uses plain remember, so after a configuration change it is 0 again until the
    // next reading arrives.
    var currentProgress by remember { mutableFloatStateOf(0f) }
    // Read from uiState once. rememberSaveable keeps it across recreation, and it does not follow
    // later changes to desiredChargeLevel. LoadProgress requires it to be in 80..100, otherwise
    // composition throws.
    var levelRequested by rememberSaveable { mutableIntStateOf(uiState.desiredChargeLevel) }

    Column(
        modifier = modifier
            .padding(dimensionResource(id = R.dimen.padding_small))
            .background(
                MaterialTheme.colorScheme.inverseOnSurface,
                shape = MaterialTheme.shapes.small
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.smart_battery),
            color = md_theme_light_primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        HorizontalDivider(
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.padding_small),
                bottom = dimensionResource(id = R.dimen.padding_small),
            ),
            thickness = dimensionResource(id = R.dimen.thickness_divider),
            color = md_theme_light_primary
        )

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            StatefulProgress(currentProgress.toInt())
            // Runs on every recomposition and writes the current reading into uiState; the
            // returned value is discarded here. Before the first reading it writes 0.
            onLevelResult(batteryLevel = currentProgress.toInt(), levelUiState = uiState)
            // currentProgress starts at 0 and only changes through LoadProgress, so this does not
            // fire until a real battery reading meets the requested level. It then runs once for
            // each new reading, not on every recomposition.
            LaunchedEffect(currentProgress) {
                if (currentProgress.toInt() >= levelRequested)
                    onLevelReached(currentProgress.toInt(), levelRequested)
            }

            HorizontalDivider(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.padding_xsmall),
                    bottom = dimensionResource(id = R.dimen.padding_xsmall),
                ),
                thickness = dimensionResource(id = R.dimen.thickness_divider),
                color = md_theme_light_primary
            )

            // Levels below 80 are shown as 95, matching the fallback LoadProgress uses for levels
            // under 80.
            FormattedLevelLabel(
                levelRequested =
                if (levelRequested >= 80) levelRequested.toString()
                else 95.toString(),
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(
                        top = dimensionResource(id = R.dimen.padding_xsmall),
                        bottom = dimensionResource(id = R.dimen.padding_xsmall),
                    ),
            )

            HorizontalDivider(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.padding_xsmall),
                    bottom = dimensionResource(id = R.dimen.padding_xsmall),
                ),
                thickness = dimensionResource(id = R.dimen.thickness_divider),
                color = md_theme_light_primary
            )

            Card(
                modifier = Modifier
                    .width(285.dp)
                    .height(305.dp),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 5.dp
                )
            ) {

                // Fixed at 280 by 300 dp inside the 285 by 305 card. The fillMaxWidth that follows
                // cannot widen it, because width(280.dp) has already fixed the width constraint.
                Box(
                    modifier = Modifier
                        .width(280.dp)
                        .height(300.dp)
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.primaryContainer),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(
                            dimensionResource(id = R.dimen.padding_small)
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {
                        // The only writer of currentProgress. Each battery broadcast passes its
                        // percentage through this lambda, and the state change recomposes the
                        // label, the indicator and the LaunchedEffect above. The same call also
                        // plays the alarm.
                        LoadProgress(
                            updateProgress = { batteryLevel ->
                                currentProgress = batteryLevel.toFloat()
                            },
                            levelRequested,
                            mediaPlayer
                        )

                        // Shows the requested value as it is, without the 95 substitution used by
                        // the label above.
                        FormattedLevelLabel(
                            levelRequested = levelRequested.toString()
                        )

                        // Gets the current reading as an Int, truncated from the float state,
                        // together with the max_progress string.
                        StatusOptionIndicator(
                            batteryLabel = stringResource(R.string.indicator_name),
                            currentProgress.toInt(),
                            stringResource(id = R.string.max_progress),
                            Modifier.fillMaxWidth()
                        )

                        // The two buttons go straight to the caller's callbacks. Apart from the
                        // restart inside playAlarm, nothing in this file calls stop on
                        // mediaPlayer.
                        ChargeOptionControls(Modifier, onStopAndCloseClicked, onCancelClicked)
                    }
                }
            }

            HorizontalDivider(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.padding_medium),
                    bottom = dimensionResource(id = R.dimen.padding_medium),
                ),
                thickness = dimensionResource(id = R.dimen.thickness_divider),
                color = md_theme_light_primary
            )

        }
    }

}


/**
 * Same state and data flow as OptionCompactContent, laid out as a Row of two equal-weight columns.
 * The title and progress go on the left; the requested-level label and the readout card go on the
 * right.
 */
@Composable
fun OptionExpandedContent(
    mediaPlayer: MediaPlayer,
    uiState: LevelUiState,
    modifier: Modifier = Modifier,
    onStopAndCloseClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    onLevelReached: (Int, Int) -> Unit = {_, _ -> },
) {
    // This state is separate from the compact layout's state, so each layout tracks its own
    // reading from 0.
    var currentProgress by remember { mutableFloatStateOf(0f) }
    // Read from uiState once and saved across recreation, as in the compact layout. It must be in
    // 80..100 for LoadProgress.
    var levelRequested by rememberSaveable { mutableIntStateOf(uiState.desiredChargeLevel) }

    Row(
        modifier = modifier
            .background(
                MaterialTheme.colorScheme.inverseOnSurface,
                shape = MaterialTheme.shapes.medium,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = dimensionResource(id = R.dimen.expanded_padding_top),
                    end = dimensionResource(id = R.dimen.expanded_padding_end),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(
                    id = R.dimen.expanded_vertical_spacing
                )
            )
        ) {
            Text(
                text = stringResource(id = R.string.smart_battery),
                color = md_theme_light_primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
            HorizontalDivider(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.padding_small),
                    bottom = dimensionResource(id = R.dimen.padding_small)
                ),
                thickness = dimensionResource(id = R.dimen.thickness_divider),
                color = md_theme_light_primary
            )
            StatefulProgress(level = currentProgress.toInt())
            // Writes each reading into the shared uiState on every recomposition; the return value
            // is unused.
            onLevelResult(batteryLevel = currentProgress.toInt(), levelUiState = uiState)
            // Keyed on the reading, so it runs at first composition with 0, which is below any
            // allowed target, and again for each new value. With a target of 85, readings 84, 85
            // and 86 fire the callback for 85 and 86 only.
            LaunchedEffect(currentProgress) {
                if (currentProgress.toInt() >= levelRequested)
                    onLevelReached(currentProgress.toInt(), levelRequested)
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = dimensionResource(id = R.dimen.expanded_padding_top),
                    end = dimensionResource(id = R.dimen.expanded_padding_end),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(
                    id = R.dimen.expanded_vertical_spacing
                )
            )
        ) {

            // Same display fallback as the compact layout: levels below 80 show as 95.
            FormattedLevelLabel(
                levelRequested =
                if (levelRequested >= 80) levelRequested.toString()
                else 95.toString(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        top = dimensionResource(id = R.dimen.padding_xsmall),
                        bottom = dimensionResource(id = R.dimen.padding_xsmall),
                    ),
                style = MaterialTheme.typography.headlineSmall,
            )

            HorizontalDivider(
                modifier = Modifier.padding(
                    bottom = dimensionResource(id = R.dimen.padding_small),
                ),
                thickness = dimensionResource(id = R.dimen.thickness_divider),
                color = md_theme_light_primary
            )

            Card(
                modifier = Modifier
                    .width(285.dp)
                    .height(305.dp),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 5.dp
                )
            ) {
                Box(
                    modifier = Modifier
                        .width(280.dp)
                        .height(300.dp)
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.primaryContainer),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(
                            dimensionResource(id = R.dimen.padding_medium)
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        LoadProgress(
                            updateProgress = { batteryLevel ->
                                currentProgress = batteryLevel.toFloat()
                            },
                            levelRequested,
                            mediaPlayer
                        )

                        FormattedLevelLabel(
                            levelRequested = levelRequested.toString()
                        )

                        StatusOptionIndicator(
                            batteryLabel = stringResource(R.string.indicator_name),
                            currentProgress.toInt(),
                            stringResource(id = R.string.max_progress),
                            Modifier.fillMaxWidth()
                        )

                        ChargeOptionControls(Modifier, onStopAndCloseClicked, onCancelClicked)
                    }
                }
            }

        }
    }

}

/**
 * Registers for ACTION_BATTERY_CHANGED through SystemBroadcastReceiver. For each intent it
 * computes the percentage, reports it through updateProgress and plays the alarm when the reading
 * reaches the target.
 */
@Composable
fun LoadProgress(updateProgress: (Int) -> Unit, desiredLevel: Int, mediaPlayer: MediaPlayer) {
    // Checked on every recomposition. A value outside 80..100 throws IllegalArgumentException
    // during composition, so callers must keep the level in range before passing it.
    require(desiredLevel in 80..100) {
        "Desired charge level must be between 80 and 100."
    }
    // Starts at desiredLevel, but it is passed to updateProgress only after a broadcast has
    // overwritten it.
    var battery by rememberSaveable { mutableIntStateOf(desiredLevel) }
    // Set once from desiredLevel and saved across recreation; later desiredLevel values do not
    // reach it.
    var alarmLevel by rememberSaveable { mutableIntStateOf(desiredLevel) }
    val context = LocalContext.current

    SystemBroadcastReceiver(systemAction = Intent.ACTION_BATTERY_CHANGED) { batteryStatus ->
        try {
            // EXTRA_LEVEL is multiplied by 100 before dividing by EXTRA_SCALE, and the float
            // result is truncated. Level 45 with scale 50 gives 4500 / 50 = 90, and level 87 with
            // scale 100 gives 87. A null intent makes the !! throw NullPointerException, which the
            // catch turns into a toast, and battery keeps its previous value.
            battery = batteryStatus?.let { intent ->
                val level = intent.getIntExtra(
                    BatteryManager.EXTRA_LEVEL, -1
                ) * 100
                val scale = intent.getIntExtra(
                    BatteryManager.EXTRA_SCALE, -1
                )
                level.toFloat() / scale
            }!!.toInt()
            // Reported before the alarm check, so the screen already has this reading even if
            // playAlarm then throws.
            updateProgress(battery)
            // Requested levels below 80 fall back to 95
            if (alarmLevel < 80) alarmLevel = 95
            // Fires on every broadcast at or above the target, not only the first crossing, and
            // playAlarm restarts the sound each time.
            if (battery >= alarmLevel) { playAlarm(context, mediaPlayer) }
        }catch (error: RuntimeException){
            Toast.makeText(context, "Battery charging invalid $error", Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Starts the alarm sound. On API 31 (S) and later it also gives one predefined click vibration;
 * older versions get sound only. On the first call the player must already be prepared, because
 * start runs without a prepare on that path.
 */
private fun playAlarm(context: Context, mediaPlayer: MediaPlayer) {
    // A player that is playing or looping is stopped and prepared again, so the following start
    // restarts the alarm from the beginning.
    if (mediaPlayer.isPlaying || mediaPlayer.isLooping) {
        mediaPlayer.stop()
        // A stopped MediaPlayer cannot start again until it is prepared, so stop and prepare must
        // come in this order before the start below.
        mediaPlayer.prepare()
    }
    mediaPlayer.start()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
        // VibratorManager exists only from API 31, which is why this block is gated on
        // Build.VERSION_CODES.S.
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        val vibrator = vibratorManager.defaultVibrator
        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
    }

}

/**
 * Stores batteryLevel in the shared LevelUiState on each call. It returns that level if it meets
 * uiState's current desiredChargeLevel, otherwise 0. With a target of 90, a reading of 88 returns
 * 0 and a reading of 92 returns 92. It compares against uiState rather than the saved
 * levelRequested, so the two checks can differ if desiredChargeLevel changes.
 */
@Composable
fun onLevelResult(batteryLevel: Int, levelUiState: LevelUiState): Int{
    var levelOnAchieved = 0
    levelUiState.batteryLevelResult = batteryLevel
    if (levelUiState.batteryLevelResult >= levelUiState.desiredChargeLevel )
        levelOnAchieved = levelUiState.batteryLevelResult
    return levelOnAchieved
}

@Preview(name = "Charge Options Compact Preview", device = Devices.DEFAULT, showBackground = true)
@Composable
fun OptionCompactContentPreview() {
    SmartBatteryTheme {
    }
}
