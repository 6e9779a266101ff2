package features

/** The process's feature switches, set once at start (AppInitializer); the first is app.prefs.FeatureFlags.enabled. */
object FeatureFlags {
    var debug: Boolean = false
        private set
    var level: Int = -1
        private set

    fun setup(enabled: Boolean, debug: Boolean, level: Int) {
        app.prefs.FeatureFlags.enabled = enabled
        this.debug = debug
        this.level = level
    }
}
