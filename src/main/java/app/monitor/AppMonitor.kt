package app.monitor

import android.app.Application
import app.welvevan.ScreenStateMonitor

/** Starts the app's device-state monitor (screen and keyguard changes, broadcast as the app's own actions). */
object AppMonitor {
    fun register(application: Application) {
        ScreenStateMonitor.instance.startMonitoring(application)
    }
}
