/*
 * Wraps a mediated reward-video ad. `loadAd` builds an ad slot and requests the ad, with this
 * object as the load listener. `onRewardVideoCached` stores the ad and reports the mediation
 * result, and `doShow` registers this object for interaction events and plays the video. Show and
 * click events read the winning network's eCPM, multiply it by 100, format it and forward it along
 * with the network id and slot. `doShow` does nothing until the ad has been cached, and `destroy`
 * releases the mediation resources and clears the stored ad.
 */
package ad.feed2

import ads.baidu.adapter.AdArgsChecker
import app.ad.error.ErrorCode9002
import app.ads.api.AdInfo
import app.ads.api.RewardVerifiable
import app.ads.api.RewardVerifyCallback
import app.ads.api.ShowCallback
import app.config.parseDoubleOrZero
import app.log.Logger
import app.text2.StringLookup
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat

class RewardVideoAdWrapper(adInfo: AdInfo) : MediationAdLoader(adInfo), TTAdNative.RewardVideoAdListener,
        TTRewardVideoAd.RewardAdInteractionListener, RewardVerifiable {

    /**
     * Null before caching and after destroy; in that state the ad-dependent steps in `doShow`,
     * `onAdShow` and `onAdVideoBarClick` are skipped.
     */
    @JvmField
    var rewardVideoAd: TTRewardVideoAd? = null

    @JvmField
    var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback;
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, showCallback: ShowCallback?) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView);
        // The listener is attached before showing so that show, click, close and reward events
        // reach this wrapper.
        rewardVideoAd?.setRewardAdInteractionListener(this);
        rewardVideoAd?.showRewardVideoAd(activity)
    }

    override fun createAdSlot(): AdSlot {

        // Mediation settings: sound on at 0.7 volume, with bid notification enabled.
        val bm = MediationAdSlot.Builder()
                .setMuted(false)
                .setVolume(0.7f)
                .setExtraObject(StringLookup.lookup("", ""), true)
                .setBidNotify(true)
        val slot = AdSlot.Builder()
                .setCodeId(adInfo.platformAdId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(bm.build())
                .build();
        return slot
    }

    override fun loadAd() {
        val adSlot = createAdSlot()
        // The outcome arrives later, through `onRewardVideoCached` on success or `onError` on
        // failure.
        adNative.loadRewardVideoAd(adSlot, this)

    }

    override fun destroy() {
        super.destroy();
        // Releases mediation resources before dropping the reference, so a second `destroy` finds
        // null and does nothing here.
        rewardVideoAd?.mediationManager?.destroy()
        rewardVideoAd = null

    }

    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {

        // The ad is stored only here, not in `onRewardVideoAdLoad`, so it becomes showable once
        // the video is cached.
        this.rewardVideoAd = ttRewardVideoAd
        val ttAdInfo = GatherEntry.gatherTTValue(ttRewardVideoAd)

        val targetInfo = GatherEntry.gather(rewardVideoAd)
        val mediationManager = rewardVideoAd?.mediationManager
        reportMediationResult(ttAdInfo, targetInfo, null, mediationManager)

    }

    override fun onAdClose() {
        reportClose()
    }

    override fun onAdShow() {
        rewardVideoAd?.let {
            Logger.tag(StringLookup.lookup("", "")).info(StringLookup.lookup("", "") + GatherEntry.gather(rewardVideoAd))

            val sdkName = it.mediationManager.showEcpm.sdkName
            val sdkId = mapSdkNameToId(sdkName)
            val slotId = it.mediationManager?.showEcpm?.slotId

            val format = DecimalFormat(StringLookup.lookup("", ""))
            // A null at any step of the chain gives 0.0; the value is then scaled by 100, so 12.5
            // becomes 1250 before formatting with the looked-up pattern.
            val ecpm = it.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0
            val sdkEcpm = format.format(ecpm * 100)

            onReady(sdkId, slotId, sdkEcpm)
        }
        // Runs even when no ad is stored, in which case it receives null.
        logEcpmInfo(rewardVideoAd?.mediationManager?.showEcpm)
    }

    override fun onAdVideoBarClick() {
        rewardVideoAd?.let {
            val sdkName = it.mediationManager.showEcpm.sdkName
            val sdkId = mapSdkNameToId(sdkName)
            val slotId = it.mediationManager?.showEcpm?.slotId

            val format = DecimalFormat(StringLookup.lookup("", ""))
            val ecpm = it.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0
            val sdkEcpm = format.format(ecpm * 100)

            // Reports the same id, slot and eCPM values as `onAdShow`, but through `onShown`.
            onShown(sdkId, slotId, sdkEcpm)
        }
    }

    override fun onVideoError() {
        // A playback failure is reported as a render failure using `ErrorCode9002`.
        onRenderFailed(ErrorCode9002());
    }


    override fun onError(p0: Int, p1: String) {
        // The SDK's code and message are reported first and then logged.
        reportLoadError(p0, p1)
        Logger.tag(StringLookup.lookup("", ""))
                .info(StringLookup.lookup("", "") + p0 + StringLookup.lookup("", "") + p1)
    }

    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {

    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(p0: Boolean, p1: Int, p2: String?, p3: Int, p4: String?) {

    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {

    }

    override fun onVideoComplete() {

    }

    override fun onSkippedVideo() {

    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        // Invalid rewards are dropped; the callback fires only when the reward is valid and a
        // callback has been registered.
        if (isRewardValid) {
            rewardVerifyCallback?.onRewardVerified()
        }
    }
}
