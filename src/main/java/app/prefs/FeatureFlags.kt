package app.prefs

/** Process-wide in-memory flag. */
object FeatureFlags { var enabled: Boolean = false }
