/*
 * Loads an AdConfig2 once per instance in the background and delivers it to callbacks whether they
 * register before or after the load ends. The init block starts an IO coroutine on GlobalScope
 * that calls loadConfig, then, under lock, stores the result, sets state and drains the queued
 * callbacks. addCallback takes the same lock, so each callback is either queued before the drain
 * or answered at once, exactly once.
 */
package app.ads.slot

import android.os.SystemClock
import DDeeeee5695.AdConfig2
import app.config.ConfigManager
import app.log.Log2
import app.text2.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SlotLoader {

    /**
     * Starts IDLE and is set once to LOADED or FAILED when loading ends.
     */
    var state = STATE_IDLE
    var loadedAd: AdConfig2? = null
    private val lock = Any()

    val createdAt = SystemClock.elapsedRealtime()
    private val callbacks = ArrayList<SlotCallback>()

    init {
        // Load the config in the background, then hand the result to every waiting callback
        GlobalScope.launch(Dispatchers.IO) {
            val writer = Log2
            writer.withTag(StringLookup.lookup("", ""))
                    .info(StringLookup.lookup("", ""))
            val startTime = SystemClock.elapsedRealtime()
            val adConfig = ConfigManager.getLazyInstance().loadConfig()
            // Storing the result and draining the queue under one lock stops a callback from
            // slipping in between and never being called.
            synchronized(lock) {
                loadedAd = adConfig
                if (null != adConfig) {
                    writer.withTag(StringLookup.lookup("", ""))
                            .info(StringLookup.lookup("", "")
                                    + (SystemClock.elapsedRealtime() - startTime)
                                    + StringLookup.lookup("", "") + loadedAd)
                    state = STATE_LOADED
                } else {
                    writer.withTag(StringLookup.lookup("", ""))
                            .info(StringLookup.lookup("", "")
                                    + (SystemClock.elapsedRealtime() - startTime)
                                    + StringLookup.lookup("", ""))
                    state = STATE_FAILED
                }
                for (callback in callbacks) {
                    callback.onLoaded(loadedAd)
                }
                callbacks.clear()
            }
        }
    }

    fun addCallback(slotStrategyCallback: SlotCallback) {
        synchronized(lock) {
            if (state == STATE_IDLE) {
                callbacks.add(slotStrategyCallback)
            } else {
                // Runs on the caller's thread; after a failure loadedAd is null.
                slotStrategyCallback.onLoaded(loadedAd)
            }
        }
    }

    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_LOADED = 1
        private const val STATE_FAILED = 2

        private const val TIMEOUT_MS = 9999
    }
}
