/*
 * Base for native ad holders: each keeps one NativeUnifiedADData and builds an Activity-bound View
 * from it.
 */
package app.ad.nativeads

import android.app.Activity
import android.view.View
import com.qq.e.ads.nativ.NativeUnifiedADData

abstract class NativeAdBase {
    val adData: NativeUnifiedADData

    constructor(adData: NativeUnifiedADData) {
        this.adData = adData
    }

    abstract fun renderView(activity: Activity): View
}
