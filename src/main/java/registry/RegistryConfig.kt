package registry

/** What the app registers with the registry (AppInitializer): its key and channel and how to run. */
class RegistryConfig(builder: Builder) {
    val name: String = builder.name
    val appKey: String = builder.appKey
    val channel: String = builder.channel
    val enabled: Boolean = builder.enabled
    val flag: Boolean = builder.flag
    val otherChannel: Boolean = builder.otherChannel

    class Builder {
        var name: String = ""
        var appKey: String = ""
        var channel: String = ""
        var enabled: Boolean = false
        var flag: Boolean = false
        var otherChannel: Boolean = false

        fun setName(name: String) = apply { this.name = name }
        fun setAppKey(appKey: String) = apply { this.appKey = appKey }
        fun setChannel(channel: String) = apply { this.channel = channel }
    }
}
