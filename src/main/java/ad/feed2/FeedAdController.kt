/*
 * Loads a single feed ad through the mediation SDK, renders it as an express (template) ad, and
 * attaches its view to a host container when shown. The flow runs in order: loadAd builds the slot
 * and registers this object as listener, onFeedAdLoad stores the first ad and its gathered data,
 * then render fires the express listener that reports show, click, render failure or mediation
 * result. doShow only has a view to attach after load has stored feedAd. A dislike selection
 * closes the ad, and destroy releases the stored ad.
 */
package ad.feed2

import ads.baidu.adapter.AdArgsChecker
import app.ad.error.ErrorCode9003
import app.ads.api.AdInfo
import app.ads.api.AdMarkerB
import app.ads.api.BaseAdController
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import app.config.NumberParser
import app.text2.StringLookup
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

class FeedAdController(adInfo: AdInfo) :
    MediationAdLoader(adInfo),
    AdMarkerB,
    TTAdNative.FeedAdListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * The one loaded ad, set in onFeedAdLoad, read by doShow and every render callback, and
     * cleared in destroy.
     */
    private var feedAd: TTFeedAd? = null
    /**
     * Data captured from the ad at load time and kept until render success, where it goes to
     * reportMediationResult along with ttValues.
     */
    private var gatheredInfo: Map<*, *>? = null
    private var ttValues: Map<*, *>? = null

    override fun doShow(
        activity: Activity,
        viewParent: ViewGroup,
        callback: ShowCallback?
    ) {
        AdArgsChecker.checkShowArgs(
            "",
            "",
            activity,
            "",
            "",
            viewParent
        )
        // An Android view can have only one parent, so the ad view is first detached from any
        // earlier container; without this, showing the same ad a second time would make addView
        // throw.
        val adView = feedAd?.getAdView()
        val prev = adView?.parent
        if (prev != null) {
            (prev as ViewGroup).removeView(adView)
        }

        viewParent.addView(adView)
    }

    /**
     * 创建广告位配置
     */
    override fun createAdSlot(): AdSlot {
        // Requests exactly one ad, with the width taken from adInfo.adWidth and a height of 0f.
        // Volume 0.7f and bid notification are set on the mediation slot, and per-network options
        // are attached as extra objects under looked-up keys: muted autoplay video, a
        // RequestParameters download policy, two integer values and
        // DownAPPConfirmPolicy.NOConfirm.
        return AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            .setExpressViewAcceptedSize(adInfo.adWidth.toFloat(), 0f)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(StringLookup.Strings.lookup("", ""), true)
                    .setExtraObject(
                        StringLookup.Strings.lookup("", ""),
                        VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        StringLookup.Strings.lookup("", ""),
                        RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                    )
                    .setExtraObject(StringLookup.Strings.lookup("", ""), true)
                    .setExtraObject(StringLookup.Strings.lookup("", ""), 1000)
                    .setExtraObject(StringLookup.Strings.lookup("", ""), 2000)
                    .setExtraObject(
                        StringLookup.Strings.lookup("", ""),
                        DownAPPConfirmPolicy.NOConfirm
                    )
                    .build()
            )
            .build()
    }

    /**
     * 加载广告
     */
    override fun loadAd() {
        // Passing this as the listener routes the result to onError or onFeedAdLoad.
        adNative.loadFeedAd(createAdSlot(), this)
    }

    override fun destroy() {
        // The base cleanup runs first, then the ad itself. Nulling the field makes the
        // feedAd?.apply blocks in any later render callback do nothing.
        super.destroy()
        feedAd?.destroy()
        feedAd = null
    }

    /**
     * 错误回调
     */
    override fun onError(
        code: Int,
        message: String
    ) {
        // The SDK code and message are forwarded unchanged.
        reportLoadError(code, message)
    }

    /**
     * 广告加载成功回调
     */
    override fun onFeedAdLoad(ads: MutableList<TTFeedAd?>?) {
        // A null or empty list is treated as a load failure with ErrorCode9003, and nothing is
        // rendered.
        if (ads.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
            return
        }

        // The dislike dialog is bound to the configured current activity, which may be null.
        ads.first()?.setDislikeCallback(
            AppContextUtil.getConfigOrDefault().activityProvider?.currentActivity,
            this
        )
        // Only the first returned ad is used
        ads.first().let { ttFeedAd ->
            this.gatheredInfo = GatherEntry.gather(ttFeedAd)
            this.ttValues = GatherEntry.gatherTTValue(ttFeedAd)
            feedAd = ttFeedAd
            // Only express ads go on to render. A null first ad, or one without a mediation
            // manager or that is not express, fails with ErrorCode9003.
            if (ttFeedAd?.getMediationManager()?.isExpress == true) {
                //模板
                ttFeedAd.setExpressRenderListener(object : MediationExpressRenderListener {
                    override fun onAdClick() {
                        //统计
                        feedAd?.apply {
                            // The ecpm string is parsed to a double, multiplied by 100 and
                            // formatted with a looked-up DecimalFormat pattern. For example,
                            // "12.5" becomes 1250.0 before formatting, and a missing ecpm gives
                            // 0.0.
                            this@FeedAdController.reportClick(
                                this@FeedAdController.mapSdkNameToId(mediationManager.showEcpm.sdkName),
                                mediationManager?.showEcpm?.slotId,
                                DecimalFormat(StringLookup.Strings.lookup("", "")).format(
                                    (mediationManager?.showEcpm?.ecpm?.let { NumberParser.parseDouble(it) }
                                        ?: 0.0) * 100
                                )
                            )
                        }
                    }

                    override fun onAdShow() {
                        //统计
                        feedAd?.apply {
                            this@FeedAdController.reportShow(
                                this@FeedAdController.mapSdkNameToId(mediationManager.showEcpm.sdkName),
                                mediationManager?.showEcpm?.slotId,
                                DecimalFormat(StringLookup.Strings.lookup("", "")).format(
                                    (mediationManager?.showEcpm?.ecpm?.let { NumberParser.parseDouble(it) }
                                        ?: 0.0) * 100
                                )
                            )
                        }
                        // The ecpm info is logged after the show report, read again from the
                        // stored ad.
                        logEcpmInfo(feedAd?.getMediationManager()?.showEcpm)
                    }

                    override fun onRenderFail(
                        view: View?,
                        msg: String?,
                        code: Int
                    ) {
                        // A render failure is reported through the same path as a load error.
                        this@FeedAdController.reportLoadError(code, msg)
                    }

                    override fun onRenderSuccess(
                        view: View?,
                        width: Float,
                        height: Float,
                        isNativeExpress: Boolean
                    ) {
                        // A successful render is the point where the mediation outcome is
                        // reported, using the maps captured at load.
                        reportMediationResult(ttValues, gatheredInfo, null, feedAd?.getMediationManager())
                    }
                })
                // Starts rendering, and the listener registered above receives the outcome.
                ttFeedAd.render()
            } else {
                onLoadFailed(ErrorCode9003())
            }
        }
    }

    /**
     * Opening the dislike dialog takes no action.
     */
    override fun onShow() {

    }

    /**
     * Cancelling the dislike dialog leaves the ad in place.
     */
    override fun onCancel() {

    }

    override fun onSelected(index: Int, value: String?, enforce: Boolean) {
        // Any selected dislike option closes the ad, whatever the index, value or enforce flag.
        closeAd()
    }

}
