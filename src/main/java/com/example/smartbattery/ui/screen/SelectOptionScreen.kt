/*
 * Chooses the compact or expanded option layout from the content type, passes the player, UI state
 * and three callbacks through unchanged, and makes the system back button stop the player and
 * close the activity.
 */
package com.example.smartbattery.ui.screen

import android.media.MediaPlayer
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.example.smartbattery.data.LevelUiState
import com.example.smartbattery.getActivity

@Composable
fun SelectOptionScreen(
    modifier: Modifier = Modifier,
    contentType: BatteryContentType,
    mediaPlayer: MediaPlayer,
    levelUiState: LevelUiState,
    onStopAndClose: () -> Unit = {},
    onCancel: () -> Unit = {},
    onApply: (Int, Int) -> Unit = {_,_ -> }
){
    // Nothing in this file sets this to false, so the back handler stays active.
    val enable = remember { mutableStateOf(true) }
    val context = LocalContext.current

    if (contentType == BatteryContentType.COMPACT) {
        OptionCompactContent(mediaPlayer, levelUiState, modifier, onStopAndClose, onCancel, onApply)
    } else {
        OptionExpandedContent(mediaPlayer, levelUiState, modifier, onStopAndClose, onCancel, onApply)
    }
    //Disable BackButton so the user cannot return to the previous screen
    BackHandler(enable.value) {
        // Only a playing or looping player is stopped and reset, the same check as the view
        // model's resetPlayer, so an idle player is left as it is.
        if (mediaPlayer.isPlaying || mediaPlayer.isLooping) {
            mediaPlayer.stop()
            mediaPlayer.reset()
        }
        context.getActivity()?.finish()
    }
}
