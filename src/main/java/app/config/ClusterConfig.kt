package app.config

import org.json.JSONObject

/**
 * What the app hands the ad layer at start (AppInitializer builds it as ads.AdsConfig).
 */
class ClusterConfig(builder: Builder) {
    val appName: String = builder.appName
    val channel: String = builder.channel
    val debug: Boolean = builder.debug
    val privacyConfig: PrivacyConfig = builder.privacyConfig
    val customLocalConfig: JSONObject? = builder.customLocalConfig
    val pluginVersionCheckSwitch: Boolean = builder.pluginVersionCheckSwitch
    // Only the app's built-in strategy is used, never the server's.
    val defaultStrategy: Boolean = builder.defaultStrategy
    val trackListener: TrackListener? = builder.trackListener
    val biddingInfoTransferConfig: JSONObject? = builder.biddingInfoTransferConfig

    // The consent and device answers, read as the config's own.
    val config: PrivacyConfig get() = privacyConfig

    class Builder {
        var appName: String = ""
        var channel: String = ""
        var debug: Boolean = false
        var privacyConfig: PrivacyConfig = object : PrivacyConfig {}
        var customLocalConfig: JSONObject? = null
        var pluginVersionCheckSwitch: Boolean = false
        var defaultStrategy: Boolean = false
        var trackListener: TrackListener? = null
        var biddingInfoTransferConfig: JSONObject? = null

        fun setAppName(appName: String) = apply { this.appName = appName }

        fun withChannel(channel: String) = apply { this.channel = channel }

        fun withPrivacyConfig(privacyConfig: PrivacyConfig) = apply { this.privacyConfig = privacyConfig }

        fun withPluginVersionCheckSwitch(pluginVersionCheckSwitch: Boolean) =
            apply { this.pluginVersionCheckSwitch = pluginVersionCheckSwitch }

        fun withDefaultStrategy(defaultStrategy: Boolean) = apply { this.defaultStrategy = defaultStrategy }

        fun withTrackListener(trackListener: TrackListener) = apply { this.trackListener = trackListener }
    }
}
