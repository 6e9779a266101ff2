package app.ralvito

import app.text2.StringLookup
import cache.CacheManager

/** The daily check-in time and the coin rate as the withdraw reward dialog reads them. */
object RalviToStore {
    private val signingTimeKey = StringLookup.decode("", "")

    /** Start of the period after the one of the last check-in (0 before any). */
    fun getSigningTime(): Long = CacheManager.instance.getLong(signingTimeKey, 0L)

    fun setSigningTime(time: Long) = CacheManager.instance.putLong(signingTimeKey, time)

    fun getCoinConfig() = CoinRate
}
