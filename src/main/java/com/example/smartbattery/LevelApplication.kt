package com.example.smartbattery

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.smartbattery.data.AppContainer
import com.example.smartbattery.data.DefaultAppContainer

/**
 * Observes the whole process lifecycle, not a single activity, to react when the app leaves the
 * foreground.
 */
class LevelApplication : Application(), LifecycleEventObserver {

    /**
     * AppContainer instance used by the rest of classes to obtain dependencies
     */
    lateinit var container: AppContainer


    override fun onCreate() {
        super.onCreate()
        // Must be set before any screen reads the container, since reading a lateinit property
        // before assignment throws.
        container = DefaultAppContainer(this)
        //add life-cycle listener observer
        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(this)

    }

    /**
     * Shows a toast when the app goes to the background (ON_PAUSE)
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            // ON_PAUSE of the process owner arrives after the last activity pauses, so switching
            // between activities does not trigger the toast.
            Lifecycle.Event.ON_PAUSE -> {
                Toast.makeText(this, "BatteryLevel is on background", Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {}
        }
    }


}
