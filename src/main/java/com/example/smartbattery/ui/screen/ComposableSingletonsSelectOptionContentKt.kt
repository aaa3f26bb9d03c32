package com.example.smartbattery.ui.screen

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.example.smartbattery.R
import com.example.smartbattery.data.LevelUiState

// Shared composable lambdas for the option selection previews.
object ComposableSingletonsSelectOptionContentKt {
    internal var compactContent: @Composable (() -> Unit) = composableLambdaInstance(
        978737245,
        false
    ) @Composable { -> 
        val context: Context = LocalContext.current
        // One player for the lambda's time in the composition, released when it leaves.
        val mediaPlayer: MediaPlayer = remember { MediaPlayer.create(context, R.raw.camomillo) }
        DisposableEffect(mediaPlayer) { onDispose { mediaPlayer.release() } }

        // LevelUiState(0,0) gives the option content a zero starting state, and every callback is
        // a no-op.
        OptionCompactContent(
            mediaPlayer = mediaPlayer,
            uiState = LevelUiState(0,0),
            modifier = Modifier,
            onCancelClicked = {},
            onStopAndCloseClicked = {},
            onLevelReached = { _, _ -> }
        )
    } as @Composable (() -> Unit)

    /**
     * Surface wrapper for compactContent so the option content renders with theme colors.
     */
    internal var compactContentSurface: @Composable (() -> Unit) = composableLambdaInstance(
        158122498,
        false
    ) @Composable { -> 
        Surface(content = compactContent)
    } as @Composable (() -> Unit)
}
