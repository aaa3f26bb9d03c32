package com.example.smartbattery.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.example.smartbattery.R
import com.example.smartbattery.data.DataSource

// Shared composable lambdas for the start screen previews.
object ComposableSingletonsStartBatteryScreenKt {
    /**
     * Compact start screen fed the shared quantity options; onQuantitySelected does nothing, so
     * taps have no effect here.
     */
    internal var compactScreen: @Composable (() -> Unit) = composableLambdaInstance(
        -1915442388,
        false
    ) @Composable { -> 
        StartBatteryScreen(
            modifier = Modifier.fillMaxSize().padding(
                dimensionResource(R.dimen.padding_medium)
            ),
            contentType = BatteryContentType.COMPACT,
            quantityOptions = DataSource.quantityOptions,
            onQuantitySelected = {},
        )
    } as @Composable (() -> Unit)

    /**
     * Expanded variant of compactScreen, with the same modifier, options and no-op callback.
     */
    internal var expandedScreen: @Composable (() -> Unit) = composableLambdaInstance(
        -1266689911,
        false
    ) @Composable { -> 
        StartBatteryScreen(
            modifier = Modifier.fillMaxSize().padding(
                dimensionResource(R.dimen.padding_medium)
            ),
            contentType = BatteryContentType.EXPANDED,
            quantityOptions = DataSource.quantityOptions,
            onQuantitySelected = {},
        )
    } as @Composable (() -> Unit)

    /**
     * Surface wrapper for expandedScreen; expandedScreen is referenced at initialization, so it must
     * be declared before this property.
     */
    internal var expandedScreenSurface: @Composable (() -> Unit) = composableLambdaInstance(
        1826803332,
        false
    ) @Composable { -> 
        Surface(content = expandedScreen)
    } as @Composable (() -> Unit)

    /**
     * Second expanded start screen, the same as expandedScreen.
     */
    internal var secondExpandedScreen: @Composable (() -> Unit) = composableLambdaInstance(
        1944174277,
        false
    ) @Composable { -> 
        StartBatteryScreen(
            modifier = Modifier.fillMaxSize().padding(
                dimensionResource(R.dimen.padding_medium)
            ),
            contentType = BatteryContentType.EXPANDED,
            quantityOptions = DataSource.quantityOptions,
            onQuantitySelected = {},
        )
    } as @Composable (() -> Unit)

    /**
     * Surface wrapper for secondExpandedScreen, which must be declared earlier for the same
     * initialization-order reason.
     */
    internal var secondExpandedScreenSurface: @Composable (() -> Unit) = composableLambdaInstance(
        -1621155328,
        false
    ) @Composable { -> 
        Surface(content = secondExpandedScreen)
    } as @Composable (() -> Unit)
}
