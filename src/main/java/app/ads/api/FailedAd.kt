/*
 * Represents a failed ad load as a FlyweightAd that keeps the ApiError, shows nothing and reports
 * its creation time as its load time.
 */
package app.ads.api

import app.ad.error.ApiError
import app.text2.StringLookup
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup

class FailedAd(val adError: ApiError) : FlyweightAd {

    /**
     * Uptime in milliseconds since boot, read once at construction; loadTime returns it.
     */
    val createdAt = SystemClock.elapsedRealtime()

    override fun show(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: FlyweightShowCallback?
    ) {
        // Nothing to do;
    }

    override fun destroy() {
        // Nothing to do;
    }

    override fun onAdShown() {
        // Nothing to do;
    }

    override val priority: Int
        get() = 5

    override val loadTime: Long
        get() = createdAt

    override fun toString(): String {
        return StringLookup.lookup("", "") + adError.code + StringLookup.lookup("", "") + adError.message
    }
}
