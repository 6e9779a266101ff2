/*
 * Wraps an optional platform native ad and its view as a FeedAd; the tracking info starts as
 * placeholder values except for the waterfall id, which is read from the platform registry.
 */
package ads.nativefeed

import feed.FeedAd
import ad.feed.PlatformAdInfo
import ad.platform.PlatformRegistry
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

class NativeAdWrapper(
    nativeAD: NativeAd?,
    nativeAdView: ATNativeAdView?
) : FeedAd {

    val nativeAd: NativeAd? = nativeAD

    override val adView: ATNativeAdView? = nativeAdView

    /**
     * Building the wrapper throws a NullPointerException if the registry has no platform for 1002,
     * because of the !! on the lookup.
     */
    override var trackInfo: PlatformAdInfo = PlatformAdInfo(
        platformId = 0,
        platformAppId = "",
        platformAdId = "",
        waterFallId = PlatformRegistry.getPlatform(1002)?.platformId!!,
        waterFallAdId = "",
        ecpm = 0
    )

    /**
     * Returns the same NativeAd passed to the constructor, or null.
     */
    override val data: Any?
        get() = nativeAd
}
