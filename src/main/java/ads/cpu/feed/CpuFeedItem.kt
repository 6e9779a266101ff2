/*
 * Wraps one Baidu content-feed data object as an ExpressFeed, exposing it only as data, with no
 * view and no tracking info.
 */
package ads.cpu.feed

import ad.feed.ExpressFeed
import ad.feed.PlatformAdInfo
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuFeedItem(val cpuData: IBasicCPUData) : ExpressFeed<Any> {
    override val data: Any get() {
        return cpuData
    }

    override val adView: View? get() {
        return null
    }

    override val trackInfo: PlatformAdInfo? get() {
        return null
    }
}
