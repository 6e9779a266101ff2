/*
 * A no-op FlyweightAd with zero priority and zero load time, whose show, shown and destroy calls
 * do nothing.
 */
package app.ads.api

import android.app.Activity
import android.view.ViewGroup

/**
 * 空实现
 */
class NullAdAdapter : FlyweightAd {

    override val priority: Int = 0

    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) = Unit

    override val loadTime: Long = 0L

    override fun onAdShown() {
        // empty
    }

    override fun destroy() {
        // empty
    }
}
