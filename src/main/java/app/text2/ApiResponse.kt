package app.text2

import app.config.PrivacyConfig
import app.launch.LaunchGate

/** The app's answers to the ad layer (AppInitializer): ads may run once the user has agreed to the terms. */
class ApiResponse : PrivacyConfig {
    override fun isEnabled(): Boolean = LaunchGate.isLaunchReady
}
