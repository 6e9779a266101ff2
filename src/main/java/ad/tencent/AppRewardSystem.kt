/*
 * Wraps the SDK's reward video in the Tencent base ad. It is created against the app context, with
 * this object as listener. Loading starts in onAdShown after the base's step, and doShow shows the
 * video on the given activity. Load, exposure and click are reported with eCPM text, while close
 * and errors go through the base. The SDK's reward callback is forwarded to the verify callback,
 * when one has been set.
 */
package ad.tencent

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.RewardVerifiable
import app.ads.api.RewardVerifyCallback
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

// GDT's reward video (TencentAdProvider's name for it).
internal class AppRewardSystem constructor(adInfo: AdInfo) :
    BaseTencentAd(adInfo), RewardVerifiable, RewardVideoADListener {

    private val rewardVideoAd = RewardVideoAD(AppContextUtil.getContext(), adInfo.platformAdId, this, true, null)
    /**
     * Stays null until setRewardVerifyCallback runs, so a reward arriving before then is dropped.
     */
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun onAdShown() {
        super.onAdShown()
        // Loading starts only after the base class's onAdShown has run.
        rewardVideoAd.loadAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        rewardVideoAd.showAD(activity)
    }

    override fun onADLoad() {
        reportLoaded(rewardVideoAd.ecpm.toString())
    }

    override fun onVideoCached() {
    }

    override fun onADShow() {
    }

    override fun onADExpose() {
        reportExposure(rewardVideoAd.ecpm.toString())
    }

    override fun onReward(extra: Map<String, Any>?) {
        // The extra map from the SDK is ignored; only the fact of the reward is passed on.
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onADClick() {
        reportClick(rewardVideoAd.ecpm.toString())
    }

    override fun onVideoComplete() {
    }

    override fun onADClose() {
        reportClose()
    }

    override fun onError(error: AdError?) {
        reportLoadError(error?.errorCode, error?.errorMsg)
    }
}
