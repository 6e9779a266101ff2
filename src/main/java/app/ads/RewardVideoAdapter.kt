/*
 * Wraps a rewarded video ad from the AnyThink SDK in the AdSourceStatusReporter base, so SDK
 * listener events become the base's report, close and error calls. The SDK object is built in init
 * with this adapter as its listener and a local extra that holds a JSON string of context values.
 * Loading starts only from onAdShown, after the status listener is attached. The price comes from
 * the top cached ad's eCPM, and a granted reward goes to the RewardVerifyCallback that was last
 * set.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.RewardVerifiable
import app.ads.api.RewardVerifyCallback
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import app.text2.StringLookup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.core.detail.GatherEntry
import org.json.JSONObject

class RewardVideoAdapter(
    adInfo: AdInfo,
) : AdSourceStatusReporter(adInfo), ATRewardVideoListener, RewardVerifiable {

    /**
     * Nulled by destroy, after which the safe calls on it do nothing.
     */
    private var rewardVideoAd: ATRewardVideoAd? = null

    /**
     * Built on first use, which happens in init through localExtra; the values are the package
     * name, instanceUuid, the platform ad id and the configured ad width in pixels.
     */
    private val jsonParams by lazy {
        JSONObject().apply {
            put(StringLookup.get("", ""), AppContextUtil.context.packageName)
            put(StringLookup.get("", ""), instanceUuid)
            put(StringLookup.get("", ""), adInfo.platformAdId)
            put(StringLookup.get("", ""), AppContextUtil.configOrDefault.adConfig.adWidthPx)
        }
    }
    /**
     * The SDK receives the JSON as one serialized string value, not as a nested object.
     */
    private val localExtra: Map<String, Any> by lazy {
        mutableMapOf<String, Any>().apply {
            put(StringLookup.get("", ""), jsonParams.toString())
        }
    }

    init {
        // Uses the provider's current activity, and falls back to the context when there is no
        // provider or no current activity.
        val activity = AppContextUtil.configOrDefault.activityProvider?.currentActivity
            ?: AppContextUtil.context
        val anythinkAd = ATRewardVideoAd(activity, adInfo.platformAdId)
        // The listener and local extra are set before any load call, so the first request already
        // carries them and its events reach this adapter.
        anythinkAd.setAdListener(this)
        anythinkAd.setLocalExtra(localExtra)
        rewardVideoAd = anythinkAd
    }

    override fun onAdShown() {
        super.onAdShown()
        rewardVideoAd?.setAdSourceStatusListener(getStatusListener())
        rewardVideoAd?.load()
    }

    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        this.rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun getPrice(): Int {
        // Reads the top cached ad; after destroy the argument is null and the result is whatever
        // getEcpmAsNumber gives for null.
        return getEcpmAsNumber(rewardVideoAd?.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        rewardVideoAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        // Dropping the reference turns later load, show and status calls on the SDK object into
        // no-ops.
        rewardVideoAd = null
    }

    override fun onReward(atAdInfo: ATAdInfo) {
        // Nothing happens if no callback was set before the reward arrives.
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
        this.onAdClosed()
    }

    override fun onRewardedVideoAdFailed(error: AdError) {
        // SDK error codes are strings, so a non-numeric code is reported as 0; for example "4001"
        // gives 4001 and "abc" gives 0.
        this.onLoadError(error.code.toIntOrNull() ?: 0, error.desc)
    }

    override fun onRewardedVideoAdLoaded() {
        // Reports the top cached ad together with data gathered from the SDK object and its
        // request id.
        this.reportAttempt(
            rewardVideoAd?.checkAdStatus()?.atTopAdInfo,
            GatherEntry.gather(rewardVideoAd),
            GatherEntry.getRequestId(rewardVideoAd)
        )
    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
        // The request id is read from the current SDK object, not from the event's ad info.
        this.reportLoadFilled(atAdInfo, GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {

    }

    override fun onRewardedVideoAdPlayFailed(error: AdError, atAdInfo: ATAdInfo) {
        this.onRenderError(error.code.toIntOrNull() ?: 0, error.desc)
    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
        this.reportBidFilled(atAdInfo, GatherEntry.getRequestId(rewardVideoAd))
    }
}
