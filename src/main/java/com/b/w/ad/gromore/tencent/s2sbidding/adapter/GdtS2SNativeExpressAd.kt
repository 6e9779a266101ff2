package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd
import com.qq.e.ads.nativ.NativeExpressADView

// A GDT template ad handed to the mediation: it renders its view, GdtS2SCustomerNative reports what happens to it.
class GdtS2SNativeExpressAd(private val view: NativeExpressADView, adSlot: AdSlot) : MediationCustomNativeAd() {
    override fun render() = view.render()

    override fun getExpressView(): View = view
}
