/*
 * Compose building blocks for a battery screen: a requested-level label, a card with a battery
 * image and percentage, a labelled progress bar, and two button columns. StatefulProgress keeps a
 * saved level and passes it to StatelessProgress, which reports it through its callback and then
 * draws FormattedImage. FormattedImage gets its drawable from fillImageBattery. Colors come from
 * fixed theme constants, and spacing comes from dimension resources.
 */
package com.example.smartbattery.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.example.smartbattery.R
import com.example.smartbattery.ui.theme.SmartBatteryTheme
import com.example.smartbattery.ui.theme.md_theme_light_primary
import com.example.smartbattery.ui.theme.md_theme_linear_indicator
import com.example.smartbattery.ui.theme.md_theme_linear_indicator_foreground

/**
 * Inserts levelRequested as the format argument of R.string.requested_level. The color is the
 * fixed light-primary constant, so it does not follow the active color scheme. Callers can replace
 * only the style, which defaults to labelLarge.
 */
@Composable
fun FormattedLevelLabel(levelRequested: String, modifier: Modifier = Modifier, style: TextStyle = MaterialTheme.typography.labelLarge) {
    Text(
        text = stringResource(R.string.requested_level, levelRequested),
        modifier = modifier,
        color = md_theme_light_primary,
        style = style

    )
}
/**
 * The caller's modifier is applied only to the percentage text, not to the Card or Box.
 */
@Composable
fun FormattedImage(currentLevel: Int, modifier: Modifier = Modifier) {
    Card(
        modifier = Modifier
            .width(285.dp)
            .height(305.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 5.dp
        ),
    ) {
        Box(
            modifier = Modifier
                .width(280.dp)
                .height(300.dp)
                .height(320.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            // The Box draws later children on top, so the percentage text is centered over this
            // image. The image has no content description.
            Image(
                painter = painterResource(id = fillImageBattery(currentLevel)),
                contentDescription = null,
                modifier = Modifier
                    .width(400.dp)
                    .height(300.dp)
            )
            Text(
                text = stringResource(R.string.formatted_level, currentLevel),
                modifier = modifier,
                color =  md_theme_light_primary,
                style = MaterialTheme.typography.displayLarge
            )
        }
    }
}

/**
 * Calls onIncrement with level on every composition, before drawing the image, so the callback
 * runs as part of composing rather than on a user event.
 */
@Composable
fun StatelessProgress(level: Int, onIncrement: (Int) -> Unit) {
    onIncrement(level)
    FormattedImage(level)
}
/**
 * Trace for a first level of 76: progress is 0, so the image first shows 0. The callback then sets
 * progress to 76, and the next pass shows 76.
 */
@Composable
fun StatefulProgress(level: Int) {
    // rememberSaveable keeps progress across configuration changes and process restore; a lower
    // level, after restore or while discharging, is taken over at once.
    val progress = rememberSaveable { mutableIntStateOf(0) }
    // With progress at 76 and a new level of 40, progress becomes 40 in this same pass, so no
    // frame shows 76. A higher level such as 90 waits for the callback.
    if (level < progress.intValue) progress.intValue = level
    // The callback ignores its argument and copies level into progress, so the next
    // recomposition renders level.
    StatelessProgress(progress.intValue, remember(level, progress) { { next -> progress.intValue = level } })
}

/**
 * Each pair gives a string resource id for the button label and the value passed to
 * onNextButtonClicked. Buttons follow list order. An empty list leaves the card blank.
 */
@Composable
fun StartFormattedControls (
    quantityOptions: List<Pair<Int, Int>>,
    onNextButtonClicked: (Int) -> Unit = {}
) {
    Card(
        modifier = Modifier
            .width(285.dp)
            .height(305.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 5.dp
        ),
    ) {
        Box(
            modifier = Modifier
                .width(280.dp)
                .height(300.dp)
                .height(320.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_medium))
            ) {
                // Each button's lambda captures its own item, so a click reports that item's
                // second value.
                quantityOptions.forEach { item ->
                    SelectQuantityButton(
                        labelResourceId = item.first,
                        onClick = { onNextButtonClicked(item.second) }
                    )
                }
            }
        }
    }
}

/**
 * The 250 dp minimum width makes the stacked buttons line up when their labels differ in length.
 */
@Composable
fun SelectQuantityButton(
    @StringRes labelResourceId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier.widthIn(min = 250.dp),
        shape = MaterialTheme.shapes.small
    ) {
        Text(text = stringResource(labelResourceId))
    }
}
/**
 * Maps a percentage to a drawable id. Levels 81 to 100 each have their own image. Levels 0 to 80
 * use buckets of five, rounded up: 72 gives img_battery75, and 3 gives img_battery05. Any value
 * outside 0..100, such as -1 or 101, falls to R.drawable.battery.
 */
fun fillImageBattery(level: Int): Int {
    return when (level) {
        100 -> R.drawable.img_battery100
        99 -> R.drawable.img_battery99
        98 -> R.drawable.img_battery98
        97 -> R.drawable.img_battery97
        96 -> R.drawable.img_battery96
        95 -> R.drawable.img_battery95
        94 -> R.drawable.img_battery94
        93 -> R.drawable.img_battery93
        92 -> R.drawable.img_battery92
        91 -> R.drawable.img_battery91
        90 -> R.drawable.img_battery90
        89 -> R.drawable.img_battery89
        88 -> R.drawable.img_battery88
        87 -> R.drawable.img_battery87
        86 -> R.drawable.img_battery86
        85 -> R.drawable.img_battery85
        84 -> R.drawable.img_battery84
        83 -> R.drawable.img_battery83
        82 -> R.drawable.img_battery82
        81 -> R.drawable.img_battery81
        in 76..80 -> R.drawable.img_battery80
        in 71..75 -> R.drawable.img_battery75
        in 66..70 -> R.drawable.img_battery70
        in 61..65 -> R.drawable.img_battery65
        in 56..60 -> R.drawable.img_battery60
        in 51..55 -> R.drawable.img_battery55
        in 46..50 -> R.drawable.img_battery50
        in 41..45 -> R.drawable.img_battery45
        in 36..40 -> R.drawable.img_battery40
        in 31..35 -> R.drawable.img_battery35
        in 26..30 -> R.drawable.img_battery30
        in 21..25 -> R.drawable.img_battery25
        in 16..20 -> R.drawable.img_battery20
        in 11..15 -> R.drawable.img_battery15
        in 6..10 -> R.drawable.img_battery10
        in 0..5 -> R.drawable.img_battery05
        else -> R.drawable.battery
    }
}

/**
 * Shows a label to the left of a progress bar, with two captions under the bar. progress is a
 * percentage; maxProgress is shown as given.
 */
@Composable
fun StatusOptionIndicator(
    batteryLabel: String,
    progress: Int,
    maxProgress: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Text(
            text = batteryLabel,

            modifier = Modifier
                .padding(
                    end = dimensionResource(
                        R.dimen.padding_small
                    )
                ),
            color = md_theme_light_primary,
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.padding_small)
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // The lambda is rebuilt only when progress changes and divides by 100, so 76 becomes
            // 0.76. The background comes before the clip, so it keeps its own small shape while
            // the clip rounds the bar and track.
            LinearProgressIndicator(
                progress = remember<() -> Float>(progress) { { progress.toFloat() / 100 } },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.progress_indicator_height))
                    .background(
                        color = md_theme_linear_indicator,
                        shape = MaterialTheme.shapes.small
                    )
                    .clip(
                        RoundedCornerShape(
                            dimensionResource(R.dimen.progress_indicator_corner_radius)
                        )
                    ),
                color = md_theme_linear_indicator_foreground,
                trackColor = md_theme_linear_indicator,
                strokeCap = ProgressIndicatorDefaults.LinearStrokeCap
            )

            // Both captions have weight 1f, so each gets half the width. The left caption is
            // aligned to the start and the right one to the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Formats progress through R.string.progress_percentage, so 76 is passed in as the
                // argument.
                Text(
                    text = stringResource(R.string.progress_percentage, progress),
                    modifier = Modifier.weight(1f),
                    color = md_theme_light_primary,
                    textAlign = TextAlign.Start

                )
                Text(
                    text = maxProgress,
                    modifier = Modifier.weight(1f),
                    color = md_theme_light_primary,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * The given modifier goes to both buttons rather than the Column, and each button also gets a 250
 * dp minimum width. Both callbacks default to doing nothing.
 */
@Composable
fun ChargeOptionControls(
    modifier: Modifier = Modifier,
    onOutlinedClick: () -> Unit = {},
    onFilledClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.padding_medium)
        )
    ) {
        // The filled button labelled charge_now calls onFilledClick. The outlined one below,
        // labelled choose_day, calls onOutlinedClick.
        Button(
            onClick = onFilledClick,
            modifier = modifier.widthIn(min = 250.dp),
            shape = MaterialTheme.shapes.small
        ) {
            Text(stringResource(R.string.charge_now))
        }
        OutlinedButton(
            onClick = onOutlinedClick,
            modifier = modifier.widthIn(min = 250.dp),
            shape = MaterialTheme.shapes.small
        ) {
            Text(stringResource(R.string.choose_day))
        }
    }
}

/**
 * Passes "20" as text, so the label shows the requested_level string formatted with 20.
 */
@Preview
@Composable
fun FormattedLevelPreview() {
    SmartBatteryTheme {

        FormattedLevelLabel("20")

    }
}

/**
 * A progress of 76 fills the bar to 0.76, with "4" as the label and "100" as the right caption.
 */
@Preview
@Composable
fun StatusOptionIndicatorPreview() {
    SmartBatteryTheme {

        StatusOptionIndicator("4", 76, "100")

    }
}

/**
 * 76 falls in the 76..80 bucket, so the preview draws img_battery80 with 76 over it.
 */
@Preview
@Composable
fun FormattedImagePreview() {
    SmartBatteryTheme {

        FormattedImage(76)

    }
}
