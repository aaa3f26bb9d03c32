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

// Shared composable lambdas for the start content previews.
object ComposableSingletonsBatteryStartContentKt {
    /**
     * Compact start content filled to the screen with medium padding; the empty click handler
     * keeps the preview inert.
     */
    internal var compactContent: @Composable (() -> Unit) = composableLambdaInstance(
        2111012748,
        false
    ) @Composable { -> 
        StartCompactContent(
            modifier = Modifier.fillMaxSize().padding(
                dimensionResource(R.dimen.padding_medium)
            ),
            quantityOptions = DataSource.quantityOptions,
            onSelected = {}
        )
    } as @Composable (() -> Unit)

    /**
     * Wraps compactContent in a Surface so the compact content gets the theme's surface background
     * and content color.
     */
    internal var compactContentSurface: @Composable (() -> Unit) = composableLambdaInstance(
        421973319,
        false
    ) @Composable { -> 
        Surface(content = compactContent)
    } as @Composable (() -> Unit)

    /**
     * Same content as compactContent but in the expanded layout, with the same options list and
     * padding.
     */
    internal var expandedContent: @Composable (() -> Unit) = composableLambdaInstance(
        724400180,
        false
    ) @Composable { -> 
        StartExpandedContent(
            modifier = Modifier.fillMaxSize().padding(
                dimensionResource(R.dimen.padding_medium)
            ),
            quantityOptions = DataSource.quantityOptions,
            onSelected = {}
        )
    } as @Composable (() -> Unit)

    /**
     * Surface wrapper for expandedContent, so the expanded content is drawn on a themed background.
     */
    internal var expandedContentSurface: @Composable (() -> Unit) = composableLambdaInstance(
        -96214567,
        false
    ) @Composable { -> 
        Surface(content = expandedContent)
    } as @Composable (() -> Unit)
}
