/*
 * Starts a main-looper timer the moment the listener is built, so it must be created when the
 * request begins. The result or the timer, whichever comes first, decides the path. A result calls
 * cancel() to stop the timer. Once the deadline passes, timedOut is set and later results are
 * ignored. onNoAd is routed to onTimeout, so subclasses handle both failures in one place.
 */
package app.ads.loader

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.ads.api.FlyweightAd
import app.log.Log2

/**
 * Calls [onTimeout] when no ad arrives within [timeMills]; results that come in after that are ignored.
 */
abstract class TimeoutAdListener @JvmOverloads constructor(timeMills: Long = 7000L) : AdLoadListener {

    /**
     * Set by cancel() and checked in handleMessage, so onTimeout is skipped after a result.
     */
    private var cancelled = false
    private var timedOut = false
    private val timeoutHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (!cancelled) {
                Log2.Logger.log(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                onTimeout()
            }
            // Set even when cancelled, so after the deadline neither onLoaded nor onTimeout runs
            // from a late result.
            timedOut = true
        }
    }

    init {
        // With the default 7000 ms, a result arriving at 7001 ms is dropped. What code 1 means
        // here must stay in step with removeMessages in cancel().
        timeoutHandler.sendEmptyMessageDelayed(1, timeMills)
    }

    abstract fun onTimeout()

    abstract fun onLoaded(adFlyweight: FlyweightAd)

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        Log2.Logger.log(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + adFlyweight)
        // Stops the pending timer first, so onTimeout does not also fire for this result.
        cancel()
        if (!timedOut) {
            onLoaded(adFlyweight)
        }
    }

    override fun onNoAd() {
        Log2.Logger.log(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        cancel()
        if (!timedOut) {
            onTimeout()
        }
    }

    fun cancel() {
        cancelled = true
        // Removes only queued messages with code 1. A message already being handled is stopped by
        // the cancelled flag instead.
        timeoutHandler.removeMessages(1)
    }

}
