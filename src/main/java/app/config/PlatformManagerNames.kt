package app.config

// PlatformManager (the strategy and its platform app ids) under the names its readers use.
object ConfigManager {
    fun getLazyInstance() = PlatformManager.instance
}

object AppConfig {
    fun getInstance() = PlatformManager.instance
}

object PlatformConfig {
    fun getInstance() = PlatformManager.instance
}

object PlatformConfigHolder {
    fun get() = PlatformManager.instance
}

// A platform's app id is its entry in the strategy's platform map.
object AdConfig {
    fun getInstance() = this

    fun getAppId(platformId: Int) = PlatformManager.instance.getPlatformName(platformId)
}
