/*
 * Keeps an ad-view counter in preferences under a key made of the prefix plus floorToHour of the
 * time since sync, so each bucket has its own count and a new bucket reads as zero. Increment and
 * consume read the current value through getAdViewCount, then write the new value back to the same
 * key.
 */
package app.reward2

import app.reward2.AppExecutors
import app.store2.TimeSource
import app.text2.StringLookup
import app.time.floorToHour
import kotlin.math.max

object AdViewCountStore {
    private val adCountKeyPrefix = StringLookup.decode("", "")

    fun getAdViewCount(): Int {
        val currentHour = floorToHour(TimeSource.elapsedSinceSync())
        val currentHourCount = AppExecutors.prefs().getInt(adCountKeyPrefix + currentHour, 0)
        return currentHourCount
    }

    fun setAdViewCount(adViewCount: Int) {
        val currentHour = floorToHour(TimeSource.elapsedSinceSync())
        AppExecutors.prefs().putInt(adCountKeyPrefix + currentHour, adViewCount)
    }

    fun incrementAdViewCount() {
        val currentHour = floorToHour(TimeSource.elapsedSinceSync())
        AppExecutors.prefs().putInt(adCountKeyPrefix + currentHour, getAdViewCount() + 1)
    }

    fun consumeAdViewCount(consumeAdSize: Int) {
        val currentHour = floorToHour(TimeSource.elapsedSinceSync())
        // Consume never drops below zero: a count of 3 minus 5 stores 0.
        AppExecutors.prefs().putInt(
            adCountKeyPrefix + currentHour,
            max(getAdViewCount() - consumeAdSize, 0)
        )
    }
}
