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
    internal var lambda_1: @Composable (() -> Unit) = composableLambdaInstance(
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
     * Expanded variant of lambda_1, with the same modifier, options and no-op callback.
     */
    internal var lambda_2: @Composable (() -> Unit) = composableLambdaInstance(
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
     * Surface wrapper for lambda_2; lambda_2 is referenced at initialization, so it must be
     * declared before this property.
     */
    internal var lambda_3: @Composable (() -> Unit) = composableLambdaInstance(
        1826803332,
        false
    ) @Composable { -> 
        Surface(content = lambda_2)
    } as @Composable (() -> Unit)

    /**
     * Second expanded start screen, the same as lambda_2.
     */
    internal var lambda_4: @Composable (() -> Unit) = composableLambdaInstance(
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
     * Surface wrapper for lambda_4, which must be declared earlier for the same
     * initialization-order reason.
     */
    internal var lambda_5: @Composable (() -> Unit) = composableLambdaInstance(
        -1621155328,
        false
    ) @Composable { -> 
        Surface(content = lambda_4)
    } as @Composable (() -> Unit)
}
