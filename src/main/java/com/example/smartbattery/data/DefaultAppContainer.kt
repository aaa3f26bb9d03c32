package com.example.smartbattery.data

import android.content.Context

/**
 * [AppContainer] implementation that provides the app's dependencies.
 */
class DefaultAppContainer(context: Context) : AppContainer {

    /**
     * [LevelRepository] implementation backed by WorkManager.
     */
    override val levelRepository: LevelRepository = WorkManagerLevelRepository(context)
}
