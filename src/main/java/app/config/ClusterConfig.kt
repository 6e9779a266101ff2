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

    // The consent and device answers, read as the config's own (the adapters also call them the device info).
    val config: PrivacyConfig get() = privacyConfig
    val deviceInfo: PrivacyConfig get() = privacyConfig

    // What else the adapters read: the app's own id at the ad platforms, the activity ads open over, whether the
    // gathered bid info goes to TopOn's mix bidding (splash), TopOn error-code pairs to filter, the reward ad width.
    val appId: String = builder.appId
    val activityProvider: ActivityProvider? = builder.activityProvider
    val splash: Switch? = builder.splash
    val storedConfig: Filters = Filters(builder.filterIds)
    val adConfig: AdSize = AdSize(builder.adWidthPx)

    class Switch(val isEnabled: Boolean)

    class Filters(val filterIds: List<String>?)

    class AdSize(val adWidthPx: Int)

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
        var appId: String = ""
        var activityProvider: ActivityProvider? = null
        var splash: Switch? = null
        var filterIds: List<String>? = null
        var adWidthPx: Int = 0

        fun setAppName(appName: String) = apply { this.appName = appName }

        fun withChannel(channel: String) = apply { this.channel = channel }

        fun withPrivacyConfig(privacyConfig: PrivacyConfig) = apply { this.privacyConfig = privacyConfig }

        fun withPluginVersionCheckSwitch(pluginVersionCheckSwitch: Boolean) =
            apply { this.pluginVersionCheckSwitch = pluginVersionCheckSwitch }

        fun withDefaultStrategy(defaultStrategy: Boolean) = apply { this.defaultStrategy = defaultStrategy }

        fun withTrackListener(trackListener: TrackListener) = apply { this.trackListener = trackListener }
    }
}
