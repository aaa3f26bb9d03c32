/*
 * Enumerates two content layout modes, COMPACT and EXPANDED, for screen code.
 */
package com.example.smartbattery.ui.screen

enum class BatteryContentType {
    COMPACT, EXPANDED
}
