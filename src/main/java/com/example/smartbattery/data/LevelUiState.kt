package com.example.smartbattery.data

/**
 * Both fields start at 0 until a level is chosen or a result arrives.
 */
data class LevelUiState(
    var desiredChargeLevel : Int = 0, //store the desired level percentage in this variable
    var batteryLevelResult: Int = 0 // store battery percentage when results are available.
)
