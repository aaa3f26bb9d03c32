/*
 * Holds shared data keys, a unique work name, notification channel settings and one process-wide
 * UUID.
 */
package com.example.smartbattery

import java.util.UUID

const val KEY_BATTERY_LEVEL = "KEY_BATTERY_LEVEL"
const val KEY_DESIRED_LEVEL = "KEY_DESIRED_LEVEL"
const val KEY_RESULT = "KEY_RESULT"
const val LEVEL_MANIPULATION_WORK_NAME = "level_manipulation_work"

const val NOTIFICATION_ID = 1

val NOTIFICATION_TITLE: CharSequence = "WorkRequest Starting"
const val CHANNEL_ID = "VERBOSE_NOTIFICATION"

val VERBOSE_NOTIFICATION_CHANNEL_NAME: CharSequence =
    "Verbose WorkManager Notifications"

const val VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION =
    "Shows notifications whenever work starts"

/**
 * A new random UUID is created each time the process starts, so its value does not carry over
 * between app launches.
 */
val levelUuid: UUID = UUID.randomUUID()
