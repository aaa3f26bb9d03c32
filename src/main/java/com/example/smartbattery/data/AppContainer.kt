package com.example.smartbattery.data

/**
 * APP container for Dependency injection.
 */
interface AppContainer {
    /**
     * Implementations decide which repository backs level scheduling for the whole app.
     */
    val levelRepository: LevelRepository
}
