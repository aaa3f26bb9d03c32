/*
 * Shows the start screen, choosing the compact or expanded layout from the content type and
 * handing the quantity options and selection callback to it unchanged. A back press closes the
 * whole activity instead of leaving the screen. Three previews render it in expanded mode at the
 * default width, 400 dp and 700 dp.
 */
package com.example.smartbattery.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.example.smartbattery.data.DataSource
import com.example.smartbattery.getActivity
import com.example.smartbattery.ui.theme.SmartBatteryTheme

@Composable
fun StartBatteryScreen(
    modifier: Modifier = Modifier,
    contentType: BatteryContentType,
    quantityOptions: List<Pair<Int, Int>>,
    onQuantitySelected: (Int) -> Unit = {},
) {
    // Kept in remember so it survives recomposition; nothing here sets it to false, so the back
    // handler stays active.
    val enable = remember { mutableStateOf(true) }
    //Context
    val context = LocalContext.current

    if (contentType == BatteryContentType.COMPACT) {
        StartCompactContent(modifier, quantityOptions, onQuantitySelected)
    } else {
        StartExpandedContent(modifier, quantityOptions, onQuantitySelected)
    }

    //Disable BackButton so the user cannot return to the previous screen
    BackHandler(enable.value) {
        // If getActivity yields null, the safe call skips finish and the back press is still
        // consumed, with no effect.
        context.getActivity()?.finish()
    }
}

//region Previews
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun StartOrderPreview() {
    SmartBatteryTheme {
        StartBatteryScreen(
            quantityOptions = DataSource.quantityOptions,
            contentType = BatteryContentType.EXPANDED
        )
    }
}

@Preview(showBackground = true, widthDp = 400)
@Composable
fun StartAppMediumPreview() {
    SmartBatteryTheme {
        StartBatteryScreen(
            quantityOptions = DataSource.quantityOptions,
            contentType = BatteryContentType.EXPANDED
        )
    }
}

@Preview(showBackground = true, widthDp = 700)
@Composable
fun StartAppExpandedPreview() {
    SmartBatteryTheme {
        StartBatteryScreen(
            quantityOptions = DataSource.quantityOptions,
            contentType = BatteryContentType.EXPANDED
        )
    }
}
//endregion
