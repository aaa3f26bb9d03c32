package com.example.smartbattery.data

/*
Repository that schedules and cancels the level work.
 */
interface LevelRepository {
    /**
     * Schedule work for the given battery level and requested level.
     */
    fun applyLevel(batteryLevel: Int, levelRequested: Int)

    /**
     * Cancel all work items.
     */
    fun cancelWork()
}
