/*
 * Passes a GDT native ad's events on to the mediation's custom native ad callbacks.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

// A GDT self-rendered native ad handed to the mediation: its impressions and clicks go there.
class GdtS2SNativeAd(context: Context, private val data: NativeUnifiedADData, adSlot: AdSlot) :
    MediationCustomNativeAd(), NativeADEventListener {

    init {
        // Registering here routes GDT's exposure, click and error events to the overrides below.
        data.setNativeAdEventListener(this)
    }

    override fun onADExposed() = callAdShow()

    override fun onADClicked() = callAdClick()

    /**
     * A null error is reported as code 0 with no message.
     */
    override fun onADError(error: AdError?) = callRenderFail(null, error?.errorCode ?: 0, error?.errorMsg)

    override fun onADStatusChanged() {
    }

    /**
     * Releases the GDT ad data when the mediation destroys this ad.
     */
    override fun onDestroy() = data.destroy()
}
