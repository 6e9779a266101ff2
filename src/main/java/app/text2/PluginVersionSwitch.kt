package app.text2

/** The ad layer's plugin-version check (AppInitializer): off, the app carries no ad plugins. */
fun PluginVersionSwitch(): Boolean = false
