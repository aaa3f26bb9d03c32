/*
 * Hosts the app's Compose UI and handles the back gesture. On creation it draws edge to edge and
 * wraps BatteryApp in the theme and a full-screen Scaffold. BatteryApp receives the Scaffold's
 * inner padding and the window's width size class. Last, onCreate registers a back callback that
 * finishes the activity.
 */
package com.example.smartbattery

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.smartbattery.ui.theme.SmartBatteryTheme

class MainActivity : ComponentActivity() {
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            SmartBatteryTheme {
                Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                        val windowSize = calculateWindowSizeClass(activity = this)
                    BatteryApp(
                        modifier = Modifier.padding(innerPadding)
                            .wrapContentSize(Alignment.Center),
                        windowSize = windowSize.widthSizeClass
                    )
                }
            }
        }
        // Created enabled (true), so while registered it replaces the default back handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    finish()
                } catch (e : RuntimeException){
                    // Shows the caught exception's text in a long toast instead of letting it
                    // propagate.
                    Toast.makeText(
                        applicationContext,
                        "Battery invalid stopped $e",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Bound to this activity's lifecycle, so the dispatcher removes the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback )
    }

    override fun onPause() {
        super.onPause()
    }
}
