/*
 * Adapts LevelViewModel into a two-Int function forwarding battery and desired levels to
 * applyLevel.
 */
package com.example.smartbattery

import com.example.smartbattery.ui.screen.LevelViewModel

class ApplyLevelReference(val viewModel: LevelViewModel) : Function2<Int, Int, Unit> {
    override fun invoke(batteryLevel: Int, desiredLevel: Int) {
        viewModel.applyLevel(batteryLevel, desiredLevel)
    }
}
