/*
 * Defines the contract for a loaded ad that can be shown into a ViewGroup, destroyed and ranked by
 * priority and load time, plus convenience entry points that each forward to show.
 */
package app.ads.api

import android.app.Activity
import android.view.ViewGroup

interface FlyweightAd {

    fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: FlyweightShowCallback?)

    fun destroy()

    fun onAdShown()

    /**
     * FailedAd returns a fixed 5 here.
     */
    val priority: Int

    /**
     * FailedAd supplies SystemClock.elapsedRealtime() from its creation here, not wall-clock time.
     */
    val loadTime: Long

    // show, under the names some screens call it by.
    fun showIn(activity: Activity, container: ViewGroup, listener: FlyweightShowCallback?) =
        show(activity, container, listener)

    fun showAd(activity: Activity, parentView: ViewGroup, flyweightShowCallback: FlyweightShowCallback?) =
        show(activity, parentView, flyweightShowCallback)

    fun showInto(activity: Activity, parentView: ViewGroup, flyweightShowCallback: FlyweightShowCallback?) =
        show(activity, parentView, flyweightShowCallback)

    fun onAdShown(activity: Activity, parentView: ViewGroup, flyweightShowCallback: FlyweightShowCallback?) =
        show(activity, parentView, flyweightShowCallback)

    fun bindTo(host: Activity, container: ViewGroup, listener: FlyweightShowCallback?) = show(host, container, listener)

    // show with an action for when the ad is closed (the layer reports the close as onAdTracked)
    fun show(activity: Activity, parentView: ViewGroup, onClosed: () -> Unit) = show(activity, parentView, object : AdEventListener {
        // Only onAdTracked runs onClosed; the open, load and failure events are ignored.
        override fun onAdOpened() {}
        override fun onAdLoaded() {}
        override fun onAdFailed(adError: app.ad.error.ApiError) {}
        // The tracking data (uuid, slot, price and the rest) is dropped; the call only signals the
        // close.
        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) = onClosed()
    })
}
