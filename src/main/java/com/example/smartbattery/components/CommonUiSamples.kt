/*
 * Provides label composables for use inside a Row, such as button content. Its preview samples
 * render other components with fixed values in Android Studio.
 */
package com.example.smartbattery.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.example.smartbattery.R

/**
 * Declared on RowScope, so it can only be called from a Row-scoped lambda; its text comes from
 * string resources.
 */
@Composable
fun RowScope.StopChargeLabel() {
    Text(
        text = stringResource(id = R.string.stop_charge)
    )
}

@Composable
fun RowScope.CancelLabel() {
    Text(
        text = stringResource(id = R.string.cancel)
    )
}

@Composable
@Preview(showBackground = true)
fun FormattedLevelLabelSample() {
    FormattedLevelLabel(
        levelRequested = "50",
        modifier = Modifier.fillMaxWidth(1f)
    )
}

@Composable
@Preview(showBackground = true)
fun StatusOptionIndicatorSample() {
    // Sample values: progress 50 against a maxProgress of "100", passed as an Int and a String.
    StatusOptionIndicator(
        batteryLabel = "Battery",
        progress = 50,
        maxProgress = "100",
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
@Preview(showBackground = true)
fun FormattedImageSample() {
    FormattedImage(
        currentLevel = 50,
        modifier = Modifier.fillMaxWidth(1f)
    )
}
