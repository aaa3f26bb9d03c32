package com.example.smartbattery.ui.screen

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.example.smartbattery.LevelApplication
import com.example.smartbattery.R
import com.example.smartbattery.data.LevelRepository
import com.example.smartbattery.data.LevelUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the desired charge level and the single MediaPlayer shared by the screens; battery work is
 * delegated to LevelRepository.
 */
class LevelViewModel(private val levelRepository: LevelRepository) : ViewModel() {

    //region Settings values of device
    private val _uiState = MutableStateFlow(
        LevelUiState(
            batteryLevelResult = 0,
            desiredChargeLevel = 0
        )
    )
    val uiState: StateFlow<LevelUiState> = _uiState.asStateFlow()
    //endregion

    //region Values of MediaPlayer properties
    private var _mediaPlayer = MutableStateFlow(MediaPlayer())
    var mediaPlayer: StateFlow<MediaPlayer> = _mediaPlayer.asStateFlow()
    //endregion

    init {
        resetDesiredChargeLevel()
        // Runs on a freshly constructed player that is neither playing nor looping, so this call
        // changes nothing yet.
        resetPlayer()
    }

    /**
     * Passes both levels straight to the repository; no range check is done here.
     */
    fun applyLevel(batteryLevel: Int, desiredLevel: Int) {
        levelRepository.applyLevel(batteryLevel, desiredLevel)
    }

    fun cancelWork() {
        levelRepository.cancelWork()
    }

    /**
     * Set desired level charge setting to [desiredLevel]
     * */
    fun setDesiredChargeLevel(desiredLevel: Int){
        _uiState.update {  currentState ->
            currentState.copy(desiredChargeLevel = desiredLevel)
        }
    }

    /**
     * Reset desired level charge setting to 0
     * */
    fun resetDesiredChargeLevel(){
        _uiState.value = LevelUiState(0, 0)
    }

    /**
     * Create [mediaPlayer] using the camomillo raw resource from context
     * */
    fun setMediaPlayer(context: Context): MediaPlayer{
        // Stops and releases the previous player before replacing it, so two players never sound
        // at once and the old one frees its resources.
        resetPlayer()
        _mediaPlayer.value.release()
        // Each call builds a new player from the raw resource and publishes it.
        _mediaPlayer.value = MediaPlayer.create(context, R.raw.camomillo)
        return _mediaPlayer.value
    }

    /**
     * Stop and reset current MediaPlayer
     * */
    fun resetPlayer(){
        // stop and reset run only when the player is playing or looping; an idle or prepared
        // player is left untouched.
        if (mediaPlayer.value.isPlaying || mediaPlayer.value.isLooping) {
            mediaPlayer.value.stop()
            mediaPlayer.value.reset()
        }
    }

    override fun onCleared() {
        _mediaPlayer.value.release()
    }

    //region Companion object
    companion object{
        /**
         * Only works when the application is a LevelApplication; otherwise the cast throws at
         * ViewModel creation.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = (this[APPLICATION_KEY] as LevelApplication)
                val levelRepository = application.container.levelRepository
                LevelViewModel(levelRepository = levelRepository)
            }
        }
    }
    //endregion
}
