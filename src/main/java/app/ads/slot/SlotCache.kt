/*
 * Keeps one process-wide SlotLoader and serves ad slots from its loaded config. loadSlot makes a
 * new loader carrying the callback when none exists or its state is 2, answers at once when state
 * is 1, and otherwise queues the callback on the current loader. A background coroutine drops the
 * loader once it is twelve hours old, checking every half hour.
 */
package app.ads.slot

import android.os.SystemClock
import app.log.Log2
import app.text2.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlotCache {
    private var cache: SlotLoader? = null

    companion object {
        //配置缓存12小时后过期
        const val EXPIRY_MILLIS: Long = 12 * 3600 * 1000
        //每半个小时检查是否过期
        const val CLEAN_INTERVAL_MILLIS: Long = 1800 * 1000

        @JvmStatic
        val instance: SlotCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SlotCache()
        }
    }

    init {
        //每半个小时检查是否过期
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                delay(CLEAN_INTERVAL_MILLIS)
                while (true) {
                    val now = SystemClock.elapsedRealtime()
                    // A null cache counts as created at 0, so clearing it again does nothing
                    // harmful.
                    if (now - (cache?.createdAt ?: 0L) >= EXPIRY_MILLIS) {
                        cache = null
                    }
                    delay(CLEAN_INTERVAL_MILLIS)
                }
            }
        }
    }

    /**
     * Gives null when nothing is cached or loaded, or no slot matches; with duplicate ids the
     * first wins.
     */
    fun getAdSlot(slotId: Int) = cache?.loadedAd?.adSlots?.firstOrNull {
        it?.slotId == slotId
    }

    fun loadSlot(slotStrategyCallback: SlotCallback) {
        // Read once so every check below sees the same loader even if the cleaner clears the field
        // meanwhile.
        val currentCache = cache
        // state 2: start a new load; state 1: config is already loaded
        if (currentCache == null || currentCache.state == 2) {
            Log2.logger.trace(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
            val loader = SlotLoader()
            loader.addCallback(slotStrategyCallback)
            cache = loader
            return
        }
        if (currentCache.state == 1) {
            Log2.logger.trace(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
            slotStrategyCallback.onLoaded(currentCache.loadedAd)
            return
        }
        Log2.logger.trace(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
        // Any other state means a load is still running, so the callback waits on it.
        currentCache.addCallback(slotStrategyCallback)
    }
}
