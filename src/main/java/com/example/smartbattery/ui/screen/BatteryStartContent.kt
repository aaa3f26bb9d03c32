/*
 * Builds the battery app's start screen in two layouts: one column for compact widths, and two
 * equal side-by-side columns for expanded widths. Each layout keeps its own progress state.
 * BatteryStatus fills that state from battery-change broadcasts, and FormattedImage draws it as an
 * Int. The ordering controls come from StartFormattedControls, which gets the caller's
 * quantityOptions and sends its next-button result straight to onSelected. Two previews render
 * each layout with the same seven option pairs.
 */
package com.example.smartbattery.ui.screen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.BatteryManager
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.example.smartbattery.R
import com.example.smartbattery.components.FormattedImage
import com.example.smartbattery.components.StartFormattedControls
import com.example.smartbattery.ui.theme.SmartBatteryTheme
import com.example.smartbattery.ui.theme.md_theme_light_primary
import com.example.smartbattery.utils.SystemBroadcastReceiver

// Compact size screen
@Composable
fun StartCompactContent(
    modifier: Modifier = Modifier,
    quantityOptions: List<Pair<Int, Int>>,
    onSelected: (Int) -> Unit = {}
) {
    // This uses remember, not rememberSaveable, so progress goes back to 0 when the composable is
    // recreated. It stays at 0 until BatteryStatus calls its callback again from the next
    // broadcast.
    var progress: Float by remember { mutableFloatStateOf(0f) }

    // Padding comes before background, so the coloured rounded shape is drawn inside the padded
    // area, with a margin around it.
    Column(modifier = modifier
        .padding(
            dimensionResource(R.dimen.padding_small)
        )
        .background(MaterialTheme.colorScheme.inverseOnSurface, MaterialTheme.shapes.medium),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Ellipsis cuts off the title instead of wrapping it when the compact width is too narrow.
        Text(
            text = stringResource(R.string.smart_battery),
            color = md_theme_light_primary,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.headlineSmall
        )
        HorizontalDivider(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.padding_small),
                bottom = dimensionResource(R.dimen.padding_small)
            ),
            thickness = dimensionResource(R.dimen.thickness_divider),
            color = md_theme_light_primary
        )
        // This upper group holds the live status image and the ordering heading, stacked from the
        // top.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // BatteryStatus draws nothing itself; it only reports a whole percent, which is stored
            // as a Float. A report of 87 becomes 87f here and is read back as 87 on the next line.
            BatteryStatus { value -> progress = value.toFloat() }
            FormattedImage(progress.toInt())
            HorizontalDivider(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.padding_small),
                    bottom = dimensionResource(R.dimen.padding_small)
                ),
                thickness = dimensionResource(R.dimen.thickness_divider),
                color = md_theme_light_primary
            )
            Text(
                text = stringResource(R.string.order_levels),
                color = md_theme_light_primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            HorizontalDivider(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.padding_small),
                    bottom = dimensionResource(R.dimen.padding_small)
                ),
                thickness = dimensionResource(R.dimen.thickness_divider),
                color = md_theme_light_primary
            )
        }
        // The lower group spaces the controls and the closing divider by padding_small.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_small)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onSelected is passed through unchanged, so the parent receives whatever Int the
            // controls produce when their next button is clicked.
            StartFormattedControls(
                quantityOptions = quantityOptions,
                onNextButtonClicked = onSelected,
            )
            // This closing divider uses padding_medium below it, more than the other dividers,
            // which leaves a larger gap at the bottom of the compact card.
            HorizontalDivider(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.padding_small),
                    bottom = dimensionResource(R.dimen.padding_medium)
                ),
                thickness = dimensionResource(R.dimen.thickness_divider),
                color = md_theme_light_primary
            )
        }
    }
}

// Expanded size screen
@Composable
fun StartExpandedContent(
    modifier: Modifier = Modifier,
    quantityOptions: List<Pair<Int, Int>>,
    onSelected: (Int) -> Unit = {}
) {
    // Same non-saved progress state as the compact layout, and it resets the same way.
    var progress: Float by remember { mutableFloatStateOf(0f) }

    // There is no outer padding here, unlike the compact layout, so the coloured background fills
    // the modifier's full bounds.
    Row(modifier = modifier
        .background(
            MaterialTheme.colorScheme.inverseOnSurface,
            MaterialTheme.shapes.medium
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both columns take weight(1f), so the row's width is split evenly between status and
        // controls.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = dimensionResource(R.dimen.expanded_padding_top),
                    end = dimensionResource(R.dimen.expanded_padding_end)
                ),
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.expanded_vertical_spacing)
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.smart_battery),
                color = md_theme_light_primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            HorizontalDivider(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.padding_small),
                    bottom = dimensionResource(R.dimen.padding_small)
                ),
                thickness = dimensionResource(R.dimen.thickness_divider),
                color = md_theme_light_primary
            )
            // The status path matches the compact layout: broadcast percent to progress, then to
            // the image.
            BatteryStatus { value -> progress = value.toFloat() }
            FormattedImage(progress.toInt())
        }
        // The right column holds the ordering heading and the controls.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = dimensionResource(R.dimen.expanded_padding_top),
                    end = dimensionResource(R.dimen.expanded_padding_end)
                ),
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.expanded_vertical_spacing)
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.order_levels),
                color = md_theme_light_primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            HorizontalDivider(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.padding_small),
                    bottom = dimensionResource(R.dimen.padding_small)
                ),
                thickness = dimensionResource(R.dimen.thickness_divider),
                color = md_theme_light_primary
            )
            // This nested column gives the controls padding_small spacing, separate from the wider
            // expanded_vertical_spacing of the column around it.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_small)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StartFormattedControls(
                    quantityOptions = quantityOptions,
                    onNextButtonClicked = onSelected,
                )
            }
        }
    }
}

/**
 * Suppresses the lint check about mutable state that is not remembered.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun BatteryStatus(updateProgress: (Int) -> Unit) {
    val context = LocalContext.current
    // The last computed percent survives recreation through rememberSaveable and starts at 0
    // before any broadcast arrives.
    var battery: Int by rememberSaveable { mutableIntStateOf(0) }

    // The lambda runs once for each battery-changed broadcast that the receiver delivers; the
    // intent it gets is nullable.
    SystemBroadcastReceiver(systemAction = Intent.ACTION_BATTERY_CHANGED) { batteryStatus ->
        try {
            val batteryPercent = batteryStatus?.let {
                // A missing extra falls back to -1.
                val level: Int = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // level * 100 is integer math, then it is divided by scale as a Float. For
                // example, level 2 with scale 3 gives 200 / 3f = 66.67, which becomes 66 after
                // toInt below.
                level * 100 / scale.toFloat()
            }
            // A null intent makes batteryPercent null, so !! throws a NullPointerException. That
            // is a RuntimeException, so the catch below handles it.
            battery = batteryPercent!!.toInt()
            // The callback runs only after the saved value is updated, and it gets the truncated
            // whole percent.
            updateProgress(battery)

        } catch (e: RuntimeException) {
            // On failure, neither battery nor the callback is updated; the toast shows the
            // exception's text for a long duration.
            Toast.makeText(context, "Battery charging invalid $e", Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Renders the compact layout with default preview settings.
 */
@Preview
@Composable
fun StartCompactContentPreview() {
    SmartBatteryTheme {
        // Each pair links an option's string resource to its level count; clear_list carries 0.
        StartCompactContent(
            quantityOptions = listOf(
                R.string.one_level_up to 1,
                R.string.one_levels_down to 1,
                R.string.five_levels_up to 5,
                R.string.five_levels_down to 5,
                R.string.ten_levels_up to 10,
                R.string.ten_levels_down to 10,
                R.string.clear_list to 0,
            ),
            onSelected = {}
        )
    }
}

/**
 * The preview device is set to 673.5dp wide, so the two-column expanded layout is rendered.
 */
@Preview(device = "spec:width=673.5dp,height=841dp,dpi=480")
@Composable
fun StartExpandedContentPreview() {
    SmartBatteryTheme {
        // Uses the same option list as the compact preview, so both layouts can be compared with
        // identical data.
        StartExpandedContent(
            quantityOptions = listOf(
                R.string.one_level_up to 1,
                R.string.one_levels_down to 1,
                R.string.five_levels_up to 5,
                R.string.five_levels_down to 5,
                R.string.ten_levels_up to 10,
                R.string.ten_levels_down to 10,
                R.string.clear_list to 0,
            ),
            onSelected = {}
        )
    }
}
