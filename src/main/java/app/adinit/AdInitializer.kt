package app.adinit

import app.config.PlatformManager

/** Starts the ad platforms the current strategy names (the main screen does it once ads may run). */
object AdInitializer {
    fun initialize() {
        PlatformManager.instance.loadConfig()
    }
}
