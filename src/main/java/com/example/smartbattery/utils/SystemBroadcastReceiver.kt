/*
 * Registers a broadcast receiver for one system action while this composable is in the
 * composition, forwards each received intent to a callback, and unregisters it on dispose.
 */
package com.example.smartbattery.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun SystemBroadcastReceiver(
    systemAction: String,
    onSystemEvent: (intent: Intent?) -> Unit
) {
    val context = LocalContext.current
    // Lets the receiver call the latest lambda without registering again when only the callback
    // changes.
    val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)

    // The receiver is registered again only when the context or the action changes.
    DisposableEffect(context, systemAction) {
        val intentFilter = IntentFilter(systemAction)

        val broadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    currentOnSystemEvent(intent)
                } catch (e: RuntimeException) {
                    Toast.makeText(context, "Battery charging invalid $e", Toast.LENGTH_LONG).show()
                }
            }
        }
        context.registerReceiver(broadcast, intentFilter)

        onDispose {
            context.unregisterReceiver(broadcast)
        }
    }
}
