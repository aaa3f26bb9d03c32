/*
 * Pairs each screen header with the string resource used as its title.
 */
package com.example.smartbattery.utils

import com.example.smartbattery.R

enum class LevelScreenHeader(val title: Int) {
    Start(R.string.app_name),
    Charge(R.string.level_option)
}
