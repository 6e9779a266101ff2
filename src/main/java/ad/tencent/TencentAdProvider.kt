/*
 * Registers the Tencent SDK as an ad loader. initAdapter starts the SDK, and each format hook
 * wraps the given AdInfo in a new ad object of the matching class.
 */
package ad.tencent

import android.content.Context
import app.ads.api.AdInfo
import app.ads.api.BaseAdLoader
import app.ads.api.FlyweightAd
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class TencentAdProvider : BaseAdLoader() {
    /**
     * Fixed adapter identifier reported to the base loader.
     */
    override fun getAdapterId(): Int = 2

    override fun initAdapter(context: Context) {
        // The SDK is only started when an app id is configured
        if (!cacheKey.isNullOrEmpty()) {
            GDTAdSdk.init(context, cacheKey)
            // Called only after init and inside the same guard, so nothing is set when cacheKey is
            // null or empty.
            GlobalSetting.setPersonalizedState(1)
        }
    }

    override fun loadFormat100(adInfo: AdInfo): FlyweightAd = AdEventLogger(adInfo)

    override fun loadFormat300(adInfo: AdInfo): FlyweightAd = AdLoadListener(adInfo)

    override fun loadFormat400(adInfo: AdInfo): FlyweightAd = TencentExpressAd(adInfo)

    override fun loadFormat500(adInfo: AdInfo): FlyweightAd = TencentNativeAd(adInfo)

    override fun loadFormat600(adInfo: AdInfo): FlyweightAd = TencentBannerAd(adInfo)

    override fun loadExtraFormat(adInfo: AdInfo): FlyweightAd = AppRewardSystem(adInfo)

    override fun loadFormat200(adInfo: AdInfo): FlyweightAd = TencentSplashAd(adInfo)

    /**
     * Uses the same AdLoadListener class as format 300.
     */
    override fun loadAdditionalFormat(adInfo: AdInfo): FlyweightAd = AdLoadListener(adInfo)
}
