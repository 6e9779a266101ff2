package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import com.bytedance.sdk.openadsdk.AdSlot

// The video length limits (seconds) a slot sets for GDT's native ads: the mediation's AdSlot carries none, so 0 (no
// limit).
object GdtS2SUtils {
    @JvmStatic
    fun getMaxVideoDuration(adSlot: AdSlot): Int = 0

    @JvmStatic
    fun getMinVideoDuration(adSlot: AdSlot): Int = 0
}
