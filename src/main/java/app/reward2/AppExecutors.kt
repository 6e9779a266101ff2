package app.reward2

import cache.CacheManager
import cache.MmkvStorage

/** The app's key-value store under the names the wallet's counters use. */
object AppExecutors {
    fun prefs(): MmkvStorage = CacheManager.getStore()
    fun cacheManager(): MmkvStorage = CacheManager.getStore()
}
