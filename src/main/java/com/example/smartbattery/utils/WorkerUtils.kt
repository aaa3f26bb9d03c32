package com.example.smartbattery.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.example.smartbattery.CHANNEL_ID
import com.example.smartbattery.MainActivity
import com.example.smartbattery.NOTIFICATION_ID
import com.example.smartbattery.NOTIFICATION_TITLE
import com.example.smartbattery.R
import com.example.smartbattery.VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION
import com.example.smartbattery.VERBOSE_NOTIFICATION_CHANNEL_NAME

private fun getUriSoundFile(context: Context): Uri {
    // Builds an android.resource URI pointing at the raw sound resource in this package.
    return Uri.parse("android.resource://" + context.packageName + "/" + R.raw.camomillo)
}

/**
 * Deletes the given notification channel if it exists
 */
fun deleteNotificationChannel(context: Context, channelId: String) {
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Deleting only when present avoids a call on a channel id that was never created.
    if (notificationManager.getNotificationChannel(channelId) != null) {
        // delete the existing channel to start fresh
        notificationManager.deleteNotificationChannel(channelId)
    }
}

/**
 * Method for sending Notifications
 */
fun makeStatusNotification(message: String, context: Context) {
    val intent = Intent(context, MainActivity::class.java)
    // Brings an existing MainActivity forward rather than starting a new copy.
    intent.flags= Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

    // Request code 0 with FLAG_IMMUTABLE; the same intent reuses one PendingIntent.
    val pendingIntent = PendingIntent.getActivity(context,
        0, intent, PendingIntent.FLAG_IMMUTABLE)

    // Make a channel
    val name: CharSequence = VERBOSE_NOTIFICATION_CHANNEL_NAME
    val description = VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION
    val importance = NotificationManager.IMPORTANCE_HIGH
    // This id must match the one given to the builder below or the notification has no channel.
    val channel =
        NotificationChannel(CHANNEL_ID, name, importance)
    channel.description = description

    // Add the channel
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    notificationManager?.createNotificationChannel(channel)

    // The fixed NOTIFICATION_ID in notify means each new message replaces the previous notification.
    val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.baseline_battery_0_bar_24) // Notification title
        .setContentTitle(NOTIFICATION_TITLE)
        // Content for notification
        .setContentText(message)
        .setPriority(NotificationCompat.PRIORITY_HIGH) // Set the intent
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        // Set Vibrate Option
        .setVibrate(LongArray(0))

    // Show the notification
    NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build())

}

/**
 * Temporary methods to simulate a Work scheduler
 * In real app it could be an Algorithm to set battery capacity level
 *
 * @param levelResult (simulated incoming result)
 */
fun levelWorker(levelResult: Int, levelRequested: Int): Int{
    // this is a toy project so we don't want to do any really hard work.
    require(levelRequested in 80..100){"Desired charge level must be between 80 and 100."}
    // Returns the result only when it meets the request, otherwise 0; e.g. (85, 80) gives 85, (70,
    // 80) gives 0.
    return if (levelResult>=levelRequested) levelResult else 0
}

// resets charging level
fun resetLevelWorker(levelRequested: Int): Int {
    // Throws IllegalArgumentException outside 80..100, else always returns 0.
    require(levelRequested in 80..100)
    return 0
}
