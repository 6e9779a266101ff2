/*
 * Maps the host's ad formats to Kuaishou adapters and starts the Kuaishou SDK. Several formats
 * share one adapter type: the full-screen adapter, the feed adapter and the splash, interstitial
 * and reward video adapters cover every format. Each load call returns a new adapter for the given
 * AdInfo, so the adapters share no state.
 */
package ad.kuaishou.adapter

import android.content.Context
import app.ads.api.AdInfo
import app.ads.api.BaseAdLoader
import app.ads.api.FlyweightAd
import app.config.AppContextUtil
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class KsAdapterFactory : BaseAdLoader() {

    override fun loadFormat300(adInfo: AdInfo): FlyweightAd {
        return KsFullScreenAdapter(adInfo)
    }

    override fun loadAdditionalFormat(adInfo: AdInfo): FlyweightAd {
        return KsFullScreenAdapter(adInfo)
    }

    override fun loadFormat500(adInfo: AdInfo): FlyweightAd {
        return KsFeedAdapter(adInfo)
    }

    override fun loadFormat600(adInfo: AdInfo): FlyweightAd {
        return KsFeedAdapter(adInfo)
    }

    override fun loadFormat200(adInfo: AdInfo): FlyweightAd {
        return KsFeedAdapter(adInfo)
    }

    override fun loadFormat400(adInfo: AdInfo): FlyweightAd {
        return KsInterstitialAdapter(adInfo)
    }

    override fun loadFormat100(adInfo: AdInfo): FlyweightAd {
        return KsSplashAdapter(adInfo)
    }

    override fun loadExtraFormat(adInfo: AdInfo): FlyweightAd {
        return KsRewardVideoAdapter(adInfo)
    }

    override fun getAdapterId(): Int {
        return 5
    }

    override fun initAdapter(context: Context) {
        // Init is skipped entirely when cacheKey is null or empty. Otherwise cacheKey is passed as
        // the SDK app id, and debug mode follows the app config.
        if (!cacheKey.isNullOrEmpty()) {
            KsAdSDK.init(
                context, SdkConfig.Builder()
                    .appId(cacheKey)
                    .debug(AppContextUtil.getConfigOrDefault().debug)
                    .build()
            )
        }
    }
}
