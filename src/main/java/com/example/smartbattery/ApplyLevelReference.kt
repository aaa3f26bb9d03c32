package com.example.smartbattery

import com.example.smartbattery.ui.screen.LevelViewModel

/**
 * Adapts applyLevel to a two-argument function, passing both Int arguments through in order.
 */
class ApplyLevelReference(val bigDice: LevelViewModel) : Function2<Int, Int, Unit> {
    override fun invoke(priority: Int, operand: Int) {
        bigDice.applyLevel(priority, operand)
    }
}
