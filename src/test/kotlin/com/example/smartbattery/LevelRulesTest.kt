/*
 * Plain JUnit checks, with no Android runner, of the app's pure level rules. The rules checked are
 * fillImageBattery, which maps a battery percentage to a battery drawable, and levelWorker and
 * resetLevelWorker, which accept a requested level only from 80 to 100.
 */
package com.example.smartbattery

import com.example.smartbattery.components.fillImageBattery
import com.example.smartbattery.utils.levelWorker
import com.example.smartbattery.utils.resetLevelWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LevelRulesTest {
    @Test
    fun fillImageBatteryBucketsAndBounds() {
        // The pairs pin the edges of each bucket: 76 still gets img_battery80, 6 gets
        // img_battery10, 0 gets img_battery05, and -1 or 101 fall back to battery.
        mapOf(
            100 to R.drawable.img_battery100, 81 to R.drawable.img_battery81,
            80 to R.drawable.img_battery80, 76 to R.drawable.img_battery80,
            75 to R.drawable.img_battery75, 6 to R.drawable.img_battery10,
            5 to R.drawable.img_battery05, 0 to R.drawable.img_battery05,
            -1 to R.drawable.battery, 101 to R.drawable.battery
        ).forEach { (level, drawable) -> assertEquals("level $level", drawable, fillImageBattery(level)) }
    }

    @Test
    fun levelRulesOnAndOffRange() {
        // The battery level comes back only when it meets the requested level; 79 against 80 gives
        // 0.
        assertEquals(85, levelWorker(85, 80))
        assertEquals(100, levelWorker(100, 100))
        assertEquals(0, levelWorker(79, 80))
        assertEquals(0, resetLevelWorker(80))
        assertEquals(0, resetLevelWorker(100))
        // Both 79 and 101 lie outside the range and throw in both functions.
        listOf(79, 101).forEach {
            assertThrows(IllegalArgumentException::class.java) { levelWorker(90, it) }
            assertThrows(IllegalArgumentException::class.java) { resetLevelWorker(it) }
        }
    }
}
