/*
 * Keeps the novice award's chosen day mode, its start time and a notice flag in the store from
 * CacheManager.crosswordConfigFlow(), with the mode also held in memory. The mode can be written
 * once: setDayMode stores it with the first-day timestamp, and later calls only reload it. dayMode
 * throws until a mode exists, so callers check hasDayMode first. daysSinceFirstDay counts days
 * from that stored start.
 */
package app.logging

import app.cache.CacheManager
import app.schedule.PrepopulatedDbSource
import app.text2.StringLookup
import app.time.AppContextHolder
import app.time.floorToHour
import java.util.concurrent.TimeUnit

object NoviceAwardDays {
    val instance get() = this

    @JvmField
    var cachedDayMode: Int? = null

    @JvmField
    val dayModeKey = StringLookup.decode(
        "",
        ""
    )

    @JvmField
    val noticeShownKey = StringLookup.decode(
        "",
        ""
    )

    @JvmField
    val firstDayKey = StringLookup.decode(
        "",
        ""
    )

    init {
        // Runs on first access of this object, so AppContextHolder.appContext must already be set
        // or the !! throws.
        PrepopulatedDbSource.buildDatabase(AppContextHolder.appContext!!)
    }

    val dayMode: Int
        get() {
            cachedDayMode?.let {
                return it
            }
            if (!hasDayMode()) {
                throw RuntimeException(
                    StringLookup.decode(
                        "",
                        ""
                    )
                )
            }
            return CacheManager.crosswordConfigFlow().getInt(dayModeKey, 3).also {
                cachedDayMode = it
            }
        }

    val allowedDayModes by lazy { listOf(3, 7, 14) }

    fun setDayMode(noviceAwardDayMode: Int) {
        // Only 3, 7 or 14 pass; 5, for example, throws.
        if (noviceAwardDayMode !in allowedDayModes) {
            throw RuntimeException(
                StringLookup.decode("", "")
            )
        }
        // A stored mode wins: the argument is ignored and the first-day timestamp is left
        // unchanged.
        if (hasDayMode()) {
            cachedDayMode = CacheManager.crosswordConfigFlow().getInt(dayModeKey, 0)
        } else {
            cachedDayMode = noviceAwardDayMode
            CacheManager.crosswordConfigFlow().putInt(dayModeKey, noviceAwardDayMode)
            // The start time is written only together with the first mode.
            CacheManager.crosswordConfigFlow().putLong(firstDayKey, floorToHour(System.currentTimeMillis()))
        }
    }

    fun hasDayMode(): Boolean = CacheManager.crosswordConfigFlow().contains(dayModeKey)

    // Once a day mode is chosen the award page opens directly, else the choice comes first
    fun shouldOpenActivity(): Boolean = hasDayMode()

    fun isNoticeShown(): Boolean = CacheManager.crosswordConfigFlow().getBoolean(noticeShownKey, false)

    fun markNoticeShown() {
        CacheManager.crosswordConfigFlow().putBoolean(noticeShownKey, true)
    }

    val daysSinceFirstDay: Int
        get() {
            val now = floorToHour(System.currentTimeMillis())
            val firstDay = CacheManager.crosswordConfigFlow().getLong(firstDayKey, now)
            // Both times pass through floorToHour. A start of 09:00 and a now of 08:00 three days
            // later give 71 hours, which is 2 whole days, plus 1, so 3. With no stored start the
            // default is now, giving 1.
            return ((now - firstDay) / TimeUnit.DAYS.toMillis(1)).toInt() + 1
        }
}
