/*
 * Loads one banner express ad through the mediation SDK, renders it, and places its view in a
 * caller's container while reporting load, render, show and click events. loadAd builds the slot
 * and sends the request with this object as listener; onNativeExpressAdLoad keeps the first ad,
 * gathers its data and starts rendering. onRenderSuccess reports the mediation result from the
 * gathered maps, while render and load failures go to reportLoadError. doShow moves the rendered
 * view into the container and hooks up the dislike callback, whose selection closes the ad;
 * destroy releases the held ad.
 */
package ad.feed2

import ads.baidu.adapter.AdArgsChecker
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ad.error.ErrorCode9003
import app.ads.api.AdInfo
import app.ads.api.AdMarkerA
import app.ads.api.ShowCallback
import app.ads.api.BaseAdController
import app.config.ConfigParser
import app.text2.StringLookup
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

/**
 * The class is its own listener for loading, interaction and dislike events, so every SDK callback
 * lands in the methods below.
 */
class BannerExpressAd(adInfo: AdInfo) : MediationAdLoader(adInfo), AdMarkerA, TTNativeExpressAd.ExpressAdInteractionListener, TTAdDislike.DislikeInteractionCallback, TTAdNative.NativeExpressAdListener {
    /**
     * Filled with ttValues when an ad loads and read in onRenderSuccess; null until then.
     */
    var gatherInfo: Map<*, *>? = null
    var ttValues: Map<*, *>? = null
    /**
     * The loaded ad held between load and show; destroy clears it.
     */
    var expressAd: TTNativeExpressAd? = null

    override fun createAdSlot(): AdSlot {
        // One ad is requested, matching onNativeExpressAdLoad, which uses only the first list
        // entry.
        val adCount = 1
        return AdSlot
            .Builder()
            .setCodeId(adInfo.platformAdId)
            .setExpressViewAcceptedSize(adInfo.adWidth.toFloat(), 0f)
            .setAdCount(adCount)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(StringLookup.lookup("", ""), true)
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
                    )
                    .setExtraObject(StringLookup.lookup("", ""), true)
                    .setExtraObject(StringLookup.lookup("", ""), 1000)
                    .setExtraObject(StringLookup.lookup("", ""), 2000)
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        DownAPPConfirmPolicy.NOConfirm
                    )
                    .build()
            )
            .build()
    }

    override fun destroy() {
        super.destroy()
        expressAd?.destroy()
        expressAd = null
    }

    override fun loadAd() {
        // Results arrive in onNativeExpressAdLoad on success or onError on failure.
        adNative.loadBannerExpressAd(createAdSlot(), this)
    }

    override fun onAdClicked(view: View, type: Int) {
        if (expressAd != null) {
            // The reported price is the ecpm times 100, so an ecpm of 1.5 is reported as 150 in
            // the lookup's format; a null ecpm falls back to 0.0.
            val mediationManagerEcpmInfo = expressAd!!.mediationManager.showEcpm
            reportClick(
                mapSdkNameToId(mediationManagerEcpmInfo.sdkName),
                expressAd!!.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringLookup.lookup("", "")).format(
                    (expressAd!!.mediationManager?.showEcpm?.ecpm?.let {
                        ConfigParser.parseDoubleOrZero(it)
                    } ?: 0.0) * 100
                )
            )
        }
    }

    override fun onAdShow(view: View, type: Int) {
        if (expressAd != null) {
            val mediationManagerEcpmInfo = expressAd!!.mediationManager.showEcpm
            reportShow(
                mapSdkNameToId(mediationManagerEcpmInfo.sdkName),
                expressAd!!.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringLookup.lookup("", "")).format(
                    (expressAd!!.mediationManager?.showEcpm?.ecpm?.let {
                        ConfigParser.parseDoubleOrZero(it)
                    } ?: 0.0) * 100
                )
            )
        }
        // Runs even when no ad is held, passing null.
        logEcpmInfo(expressAd?.mediationManager?.showEcpm)
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        // Render failures are reported the same way as load failures in onError.
        reportLoadError(code, msg)
    }

    override fun onRenderSuccess(
        view: View,
        width: Float,
        height: Float
    ) {
        // Uses the maps gathered at load time; the third argument is always null here.
        reportMediationResult(ttValues, gatherInfo, null, expressAd?.mediationManager)
    }

    override fun onError(code: Int, message: String) {
        reportLoadError(code, message)
    }

    override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>?) {
        // A null or empty list fails the load and leaves all fields unchanged.
        if (list.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
            return
        }
        // Only the first loaded ad is used
        list.first().let { ad ->
            gatherInfo = GatherEntry.gather(ad)
            ttValues = GatherEntry.gatherTTValue(ad)
            expressAd = ad
            ad.setExpressInteractionListener(this)
            ad.render()
        }
    }

    override fun onCancel() {
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // Choosing a dislike option closes the ad; onCancel and onShow do nothing.
        closeAd()
    }

    override fun onShow() {
    }

    override fun doShow(
        activity: Activity,
        container: ViewGroup,
        showCallback: ShowCallback?
    ) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", container)
        val view = expressAd?.expressAdView
        // An Android View can have only one parent, so the view is detached first; otherwise
        // addView would throw.
        if (view?.parent != null) {
            (view.parent ?: null)!!.let { (it as ViewGroup).removeView(view) }
        }
        // The dislike callback is bound to the activity of the current show.
        expressAd?.setDislikeCallback(activity, this)
        container.addView(view)
    }
}
