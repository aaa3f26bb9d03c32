package com.example.smartbattery.data

import com.example.smartbattery.R

/**
 * Static charge level options: string resource id paired with the level percentage.
 */
object DataSource {
    /**
     * Percentages stay between 80 and 95 in steps of 5; each resource id labels the level it is
     * paired with.
     */
    val quantityOptions = listOf(
        Pair(R.string.eighty_level, 80),
        Pair(R.string.eighty_five_level, 85),
        Pair(R.string.ninety_level, 90),
        Pair(R.string.ninety_five_level, 95)
    )
}
