package app.config

/**
 * The app's answers to the ad layer: whether ads may run (the user's consent), what the platforms may
 * collect and the device ids they may use, and the strategy to fall back on before the server's arrives.
 * An answer the app leaves out is "no" / empty.
 */
interface PrivacyConfig {
    fun isEnabled(): Boolean = false

    fun getConfigJson(): String? = null

    fun isAllowed(): Boolean = false

    fun userId(): String = ""

    fun publisherDid(): String = ""

    fun oaid(): String = ""

    fun macAddress(): String = ""

    fun imei(): String = ""

    fun androidId(): String = ""

    fun model(): String = ""

    // TopOn's app key and the app's secret there.
    fun appKey(): String = ""

    fun appSecret(): String = ""
}
