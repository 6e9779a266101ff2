package ads.cpu.feed

import ad.feed.Appenders
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuFeedItem(val cpuData: IBasicCPUData) : Appenders.FeedItem {
    override fun getData(): Any {
        return cpuData
    }

    override fun getAdView(): View? {
        return null
    }

    override fun getTrackInfo(): Appenders.PlatformAdInfo? {
        return null
    }
}
