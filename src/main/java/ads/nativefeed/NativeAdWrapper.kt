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

    override var trackInfo: PlatformAdInfo = PlatformAdInfo(
        id = 0,
        sourceId = "",
        slotName = "",
        platformId = PlatformRegistry.getPlatform(1002)?.platformId!!,
        requestId = "",
        timestamp = 0
    )

    override val data: Any?
        get() = nativeAd
}
