package app.settings

/** Whether the app shows ads at all: on unless switched off. */
object AdSettings {
    var enabled = true

    fun isEnabled(): Boolean = enabled
    fun isAdEnabled(): Boolean = enabled
    fun isAdsEnabled(): Boolean = enabled
    @get:JvmName("isEnabledValue")
    val isEnabled: Boolean get() = enabled
}
