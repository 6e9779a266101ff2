package ads.cpu.feed

import ad.feed.ExpressFeed
import ad.feed.PlatformAdInfo
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuFeedItem(val cpuData: IBasicCPUData) : ExpressFeed<Any> {
    override fun getData(): Any {
        return cpuData
    }

    override fun getAdView(): View? {
        return null
    }

    override fun getTrackInfo(): PlatformAdInfo? {
        return null
    }
}
