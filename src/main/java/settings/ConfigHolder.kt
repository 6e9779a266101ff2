package settings

// The app's server config (ConfigCache), as the banner view reads it.
object ConfigHolder {
    val instance: ConfigHolder get() = this

    val config get() = app.config2.ConfigCache.getConfig()
}
