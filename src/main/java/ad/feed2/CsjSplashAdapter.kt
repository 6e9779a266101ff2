/*
 * Loads a splash ad through the CSJ SDK and places its view into a caller's container. loadAd
 * requests an ad; the first successful result is stored and its mediation data reported, and later
 * results replace it after its view is saved and its mediation manager destroyed. doShow attaches
 * the stored ad's view and detaches the previous one. Show and click callbacks report platform,
 * slot and scaled eCPM, and every click starts a new load.
 */
package ad.feed2

import ads.baidu.adapter.AdArgsChecker
import app.ads.api.AdInfo
import app.ads.api.ShowCallback
import app.ads.api.ShowableAd
import app.config.AppContextUtil
import app.config.NumberParser
import app.logging.AppLogger
import app.text2.StringLookup
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat

class CsjSplashAdapter(adInfo: AdInfo) : MediationAdLoader(adInfo), ShowableAd, TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {

    /**
     * Null until the first load succeeds and again after destroy; load callbacks use this to tell
     * a first load from a reload.
     */
    @JvmField
    var splashAd: CSJSplashAd? = null

    // View of the previously loaded ad, detached before the next one is shown
    @JvmField
    var splashView: View? = null

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)
        // Registering here routes the show, click and close events to this adapter.
        splashAd?.setSplashAdListener(this)
        if (splashView != null) {
            (splashView?.parent as ViewGroup?)?.removeView(splashView)
        }
        val view = splashAd?.splashView
        val parent = splashAd?.splashView?.parent
        // The view is moved only when it is not already in parentView. It is first removed from
        // any other parent, because Android rejects adding a view that already has a parent.
        if (parent != parentView && view != null) {
            (parent as? ViewGroup)?.removeView(view)
            parentView.addView(view)
        }
    }

    override fun createAdSlot(): AdSlot {
        return AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            .setImageAcceptedSize(
                adInfo.adWidth.takeIf { it != 0 } ?: AppContextUtil.getScreenWidth(),
                adInfo.adHeight.takeIf { it != 0 } ?: AppContextUtil.getScreenHeight()
            )
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject(StringLookup.decode("", ""), true)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    override fun loadAd() {
        // The third argument is the load timeout, 30000 ms.
        adNative.loadSplashAd(createAdSlot(), this, 30000)
    }

    override fun destroy() {
        super.destroy()
        splashAd?.mediationManager?.destroy()
        // Clearing this makes the next load success count as a first load again, so it is
        // reported.
        splashAd = null
    }

    override fun onSplashAdClick(p0: CSJSplashAd?) {
        splashAd?.let { ad ->
            val platformId = mapSdkNameToId(ad.mediationManager.showEcpm.sdkName)
            val codeId = ad.mediationManager?.showEcpm?.slotId
            val formatter = DecimalFormat(StringLookup.decode("", ""))
            // A missing eCPM becomes 0.0, and the value is multiplied by 100 before formatting;
            // for example, "1.5" is formatted from 150.0.
            val ecpm = ad.mediationManager?.showEcpm?.ecpm?.let { NumberParser.parseDoubleOrZero(it) } ?: 0.0
            reportClick(platformId, codeId, formatter.format(ecpm * 100))
        }

        // A new ad is loaded after each click
        loadAd()
    }

    override fun onSplashAdClose(p0: CSJSplashAd?, p1: Int) {
        onAdClosed()
    }

    override fun onSplashAdShow(p0: CSJSplashAd?) {
        Log.d(StringLookup.decode("", ""), StringLookup.decode("", "") + p0?.mediationManager?.showEcpm?.ecpm)
        splashAd?.let { ad ->
            val platformId = mapSdkNameToId(ad.mediationManager.showEcpm.sdkName)
            val codeId = ad.mediationManager?.showEcpm?.slotId
            val formatter = DecimalFormat(StringLookup.decode("", ""))
            val ecpm = ad.mediationManager?.showEcpm?.ecpm?.let { NumberParser.parseDoubleOrZero(it) } ?: 0.0
            reportShow(platformId, codeId, formatter.format(ecpm * 100))
        }

        logEcpmInfo(p0?.mediationManager?.showEcpm)
    }

    override fun onSplashLoadFail(csjAdError: CSJAdError) {
        // Load errors are reported only while no ad is held, so a failed reload after a click goes
        // unreported.
        if (splashAd == null) {
            reportLoadError(csjAdError.code, csjAdError.msg)
        }
    }

    override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
        if (splashAd == null) {
            splashAd = p0
            reportMediationResult(GatherEntry.gatherTTValue(p0), GatherEntry.gather(p0), null, splashAd?.mediationManager)
        } else {
            // The old view is kept so that doShow can detach it before adding the new one.
            splashView = splashAd?.splashView
            splashAd?.mediationManager?.destroy()
            splashAd = p0
        }
    }

    override fun onSplashRenderFail(p0: CSJSplashAd?, csjAdError: CSJAdError) {
        // Render failures are reported whether or not an ad is held.
        reportLoadError(csjAdError.code, csjAdError.msg)
    }

    override fun onSplashRenderSuccess(p0: CSJSplashAd?) {
        AppLogger.tag(StringLookup.decode("", "")).log(this.toString() + StringLookup.decode("", ""))
    }
}
