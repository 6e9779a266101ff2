/*
 * Stores a counter, a last-shown period and per-period done flags in CacheManager, each period
 * being floorToHour of the server clock's time since sync.
 */
package app.reward

import app.clock.TimeSource
import app.store2.CacheManager
import app.text2.StringLookup
import app.time.floorToHour

object SavingsPrefs {

    @JvmField
    val FLAG_KEY_PREFIX = StringLookup.lookup("", "")
    @JvmField
    val COUNT_KEY = StringLookup.lookup("", "")
    @JvmField
    val LAST_PROMPT_KEY = StringLookup.lookup("", "")

    fun isShownToday(): Boolean {
        val last = CacheManager.get().getLong(LAST_PROMPT_KEY, 0L)
        // The 0 default means never stored, so this is false until markShownToday saves a period
        // equal to the current one.
        return last != 0L && last == floorToHour(TimeSource.ServerClock.elapsedSinceSync())
    }

    fun getCount(): Int {
        return CacheManager.get().getInt(COUNT_KEY, 0)
    }

    /**
     * Each period has its own key, so an earlier period's flag does not carry over.
     */
    fun isDone(): Boolean {
        return CacheManager.get().getBoolean(
            FLAG_KEY_PREFIX + floorToHour(TimeSource.ServerClock.elapsedSinceSync()), false)
    }

    fun markShownToday() {
        CacheManager.get().putLong(
            LAST_PROMPT_KEY, floorToHour(TimeSource.ServerClock.elapsedSinceSync()))
    }

    fun setCount(count: Int) {
        CacheManager.get().putInt(COUNT_KEY, count)
    }

    fun markDone() {
        CacheManager.get().putBoolean(
            FLAG_KEY_PREFIX + floorToHour(TimeSource.ServerClock.elapsedSinceSync()), true)
    }
}
