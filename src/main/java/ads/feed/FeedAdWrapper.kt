/*
 * Adapts a TTFeedAd to FeedAdItem, exposing the ad itself as data, its view, and tracking info
 * built once at construction.
 */
package ads.feed

import ad.feed.FeedAdItem
import ad.feed.PlatformAdInfo
import ad.platform.PlatformRegistry
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

internal class FeedAdWrapper(nativeAd: TTFeedAd) : FeedAdItem {
    val feedAd: TTFeedAd = nativeAd
    override val data: Any = feedAd
    override val adView: View?
        get() = feedAd.adView
    override val trackInfo: PlatformAdInfo = PlatformRegistry.getPlatform(1001)?.platformId.let {
        PlatformAdInfo(0, "", "", it!!, "", 0)
    }
}
