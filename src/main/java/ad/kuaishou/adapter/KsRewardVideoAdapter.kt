/*
 * Adapts Kuaishou reward video ads to its base adapter. As the SDK's listener, it keeps the first
 * loaded ad and reports load, show, click and close with the ECPM multiplied by 100. It also
 * passes the SDK's reward verification to a registered callback. Loading is requested from
 * onAdShown, and doShow plays the kept ad.
 */
package ad.kuaishou.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ad.error.ErrorCode9003
import app.ads.api.AdInfo
import app.ads.api.AdLoadCallback
import app.ads.api.RewardVerifiable
import app.ads.api.RewardVerifyCallback
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig

class KsRewardVideoAdapter(adInfo: AdInfo) : BaseKsAdapter(adInfo), RewardVerifiable,
    KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {

    var rewardVideoAd: KsRewardVideoAd? = null
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun onAdShown() {
        super.onAdShown()
        // No request is made when the SDK returns no load manager; results arrive in
        // onRewardVideoAdLoad or onError.
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(lazyScene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdLoadCallback?) {
        rewardVideoAd?.showRewardVideoAd(activity, KsVideoPlayConfig.Builder().build())
    }

    override fun onRewardVideoAdLoad(ads: List<KsRewardVideoAd>?) {
        // A null or empty result counts as a failed load.
        if (ads.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
            return
        }
        rewardVideoAd = ads.first()
        rewardVideoAd?.setRewardAdInteractionListener(this)
        // The ECPM is multiplied by 100 before formatting; for example, an ECPM of 12 is passed as
        // 1200.
        reportLoad(formatEcpm((rewardVideoAd?.getECPM() ?: 0) * 100))
    }

    override fun onError(code: Int, message: String?) {
        reportLoadError(code, message)
    }

    override fun onVideoPlayStart() {
        reportShow(formatEcpm((rewardVideoAd?.getECPM() ?: 0) * 100))
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((rewardVideoAd?.getECPM() ?: 0) * 100))
    }

    override fun onRewardVerify() {
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onPageDismiss() {
        reportClose()
    }
}
