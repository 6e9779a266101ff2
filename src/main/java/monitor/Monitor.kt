package monitor

/** The app monitor's settings, configured once at attach (AppInitializer). */
object Monitor {
    class Config {
        /** Whether the monitor prints what it records. */
        var printable: Boolean = true
    }

    var config: Config = Config()
        private set

    fun configure(config: Config) {
        this.config = config
    }
}
