/*
 * Adapts the SDK's reward video ad to BaseAdAdapter. onAdShown starts the load and doShow plays
 * the video. SDK callbacks delivered to this listener become load, exposure, click and close
 * reports. A reward is passed on only through the callback given to setRewardVerifyCallback, which
 * must be set before the SDK verifies the reward.
 */
package ads.baidu.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.FlyweightShowCallback
import app.ads.api.RewardVerifiable
import app.ads.api.RewardVerifyCallback
import app.config.AppContextUtil
import app.text2.StringLookup
import com.baidu.mobads.sdk.api.RewardVideoAd

class RewardVideoAdapter(adInfo: AdInfo): BaseAdAdapter(adInfo), RewardVerifiable,
        RewardVideoAd.RewardVideoAdListener{

    private val rewardVideoAd: RewardVideoAd by lazy {
        // This adapter is passed as the listener at construction, so no separate listener call is
        // needed before load.
        RewardVideoAd(AppContextUtil.context, adInfo.platformAdId, this)
    }
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun onAdShown() {
        super.onAdShown()
        rewardVideoAd.load()
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        this.rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: FlyweightShowCallback?
    ) {
        rewardVideoAd.show()
    }

    override fun onAdClick() {
        reportClick(
            if (rewardVideoAd.ecpmLevel.isNullOrEmpty()) {
                StringLookup.text.lookup("", "")
            } else {
                ((rewardVideoAd.ecpmLevel?.toFloat() ?: 0F) * 100).toString()
            }
        )
    }

    override fun onAdClose(progress: Float) {
        reportClose()
    }

    override fun onAdFailed(message: String?) {
        // The SDK supplies no code here, so -1 is reported.
        reportLoadError(-1, message)
    }

    override fun onAdLoaded() {
        // A null ecpmLevel reports "0.0", and "2.5" reports 250.0.
        reportLoaded(((rewardVideoAd.ecpmLevel?.toFloat() ?: 0F) * 100).toString())
    }

    override fun onAdShow() {
        reportExposed(
            if (rewardVideoAd.ecpmLevel.isNullOrEmpty()) {
                StringLookup.text.lookup("", "")
            } else {
                ((rewardVideoAd.ecpmLevel?.toFloat() ?: 0F) * 100).toString()
            }
        )
    }

    override fun onAdSkip(progress: Float) {}

    override fun onRewardVerify(verified: Boolean) {
        // Unverified results are dropped, and nothing happens if no callback was set.
        if (verified) {
            rewardVerifyCallback?.onRewardVerified()
        }
    }

    override fun onVideoDownloadFailed() {}

    override fun onVideoDownloadSuccess() {}

    override fun playCompletion() {}
}
