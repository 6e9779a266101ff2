package app.ads.api

import android.app.Activity
import android.view.ViewGroup

interface FlyweightAd {

    fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: FlyweightShowCallback?)

    fun destroy()

    fun onAdShown()

    fun getPriority(): Int

    fun getLoadTime(): Long
}
