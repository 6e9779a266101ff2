/*
 * Puts a timeout on ad loading: a coroutine started at construction waits timeMills (5000 by
 * default) on the main dispatcher and, unless cancelTimeout ran first, reports a 408 ApiError
 * through fail. onAdLoaded and onAdFailed cancel the timer, then call show or fail only if the
 * timeout has not already fired, so a subclass sees the outcome of whichever comes first.
 */
package app.ads.api

import app.ad.error.ApiError
import app.log.Log2
import app.text2.StringLookup
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class TimeoutAdLoader @JvmOverloads constructor(
    timeMills: Long = 5000L
): AdEventListener {
    private val logTag = StringLookup.lookup("", "")
    private val timeoutJob =
        GlobalScope.launch(Dispatchers.Main, start = CoroutineStart.LAZY) {
            delay(/* timeMillis = */ timeMills)
            if (!cancelled) {
                Log2.instance.getLogger(logTag).log(
                    StringLookup.lookup("", "")
                )
                fail(ApiError(
                    408,
                    StringLookup.lookup("", "")
                ))
            }
            // Reached only if the delay finished without cancellation; once true, later onAdLoaded
            // and onAdFailed calls skip show and fail.
            timedOut = true
        }

    init {
        timeoutJob.start()
    }

    private var timedOut = false
    private var cancelled = false

    fun cancelTimeout() {
        cancelled = true
        timeoutJob?.run {
            if (isActive) cancel()
        }
    }

    override fun onAdOpened() {}

    override fun onAdLoaded() {
        Log2.instance.getLogger(logTag).log(StringLookup.lookup("", ""))
        cancelTimeout()
        if (!timedOut) {
            show()
        }
    }

    override fun onAdFailed(adError: ApiError) {
        Log2.instance.getLogger(logTag).log(
            StringLookup.lookup("", "") + adError
        )
        cancelTimeout()
        if (!timedOut) {
            fail(adError)
        }
    }

    abstract fun show()

    abstract fun fail(adError: ApiError)


}
