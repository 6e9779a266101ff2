/*
 * Keeps integer counters in the key-value store from CacheManager. Each key holds a time bucket
 * that AppContextUtil.truncateToHour derives from the current time, so each counter starts over
 * whenever that bucket changes. There are four kinds of counter: overall, per platform, per
 * platform and string slot, and per integer slot. Each getter builds its key and reads it with 0
 * as the default. Each increment calls the matching getter, builds the same key again and writes
 * the count plus one.
 */
package app.config

import app.cache.CacheManager
import app.text2.StringLookup

object DailyCounter {

    /**
     * These key pieces are resolved once through StringLookup when the object is first used. The
     * two format strings receive their arguments in the order platformId, time bucket, then slot.
     */
    @JvmField
    val dailyKeySuffix: String = StringLookup.tr("", "")
    @JvmField
    val slotKeyPrefix: String = StringLookup.tr("", "")
    @JvmField
    val platformDailyFormat: String = StringLookup.tr("", "")
    @JvmField
    val platformSlotFormat: String = StringLookup.tr("", "")

    fun getDailyCount(): Int {
        val now = System.currentTimeMillis()
        val hourKey = AppContextUtil.truncateToHour(now)
        // A key with no stored value reads as 0, so the first read in a new time bucket returns 0.
        return CacheManager.keyValueStore().getInt("${hourKey}${dailyKeySuffix}", 0)
    }

    fun getPlatformDailyCount(platformId: Int): Int {
        val now = System.currentTimeMillis()
        val hourKey = AppContextUtil.truncateToHour(now)
        val key = String.format(platformDailyFormat, platformId, hourKey)
        return CacheManager.keyValueStore().getInt(key, 0)
    }

    fun getPlatformSlotCount(platformId: Int, slot: String): Int {
        val now = System.currentTimeMillis()
        val hourKey = AppContextUtil.truncateToHour(now)
        val key = String.format(platformSlotFormat, platformId, hourKey, slot)
        return CacheManager.keyValueStore().getInt(key, 0)
    }

    fun getSlotCount(slot: Int): Int {
        val now = System.currentTimeMillis()
        val hourKey = AppContextUtil.truncateToHour(now)
        return CacheManager.keyValueStore().getInt("${hourKey}${slotKeyPrefix}${slot}", 0)
    }

    /**
     * With no stored value the getter yields 0 and 1 is written; with 4 stored, 5 is written.
     */
    fun incrementDailyCount() {
        val currentCount = getDailyCount()
        val now = System.currentTimeMillis()
        val hourKey = AppContextUtil.truncateToHour(now)
        CacheManager.keyValueStore().putInt("${hourKey}${dailyKeySuffix}", currentCount + 1)
    }

    fun incrementPlatformDailyCount(platformId: Int) {
        val currentCount = getPlatformDailyCount(platformId)
        val now = System.currentTimeMillis()
        val hourKey = AppContextUtil.truncateToHour(now)
        val key = String.format(platformDailyFormat, platformId, hourKey)
        CacheManager.keyValueStore().putInt(key, currentCount + 1)
    }

    /**
     * The slot here is a string passed to the format, while incrementSlotCount appends its Int
     * slot straight onto the key.
     */
    fun incrementPlatformSlotCount(platformId: Int, slot: String) {
        val currentCount = getPlatformSlotCount(platformId, slot)
        val now = System.currentTimeMillis()
        val hourKey = AppContextUtil.truncateToHour(now)
        val key = String.format(platformSlotFormat, platformId, hourKey, slot)
        CacheManager.keyValueStore().putInt(key, currentCount + 1)
    }

    fun incrementSlotCount(slot: Int) {
        val currentCount = getSlotCount(slot)
        val now = System.currentTimeMillis()
        val hourKey = AppContextUtil.truncateToHour(now)
        CacheManager.keyValueStore().putInt("${hourKey}${slotKeyPrefix}${slot}", currentCount + 1)
    }
}
