/*
 * Wraps a Tencent unified banner view. The view is built at construction, loading begins in
 * onAdShown, and SDK callbacks report load, error, exposure, click and close back to the base
 * controller. doShow attaches that same view to a container. destroy releases the view and clears
 * the field that the click and exposure handlers check.
 */
package ad.tencent

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.AdMarkerA
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import app.text2.StringLookup
import ads.baidu.adapter.AdArgsChecker
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

internal class TencentBannerAd constructor(adInfo: AdInfo) :
    BaseTencentAd(adInfo), AdMarkerA, UnifiedBannerADListener {

    private var bannerView: UnifiedBannerView? = null

    init {
        // Uses whatever activity the provider currently exposes, which may be null.
        bannerView = UnifiedBannerView(
            AppContextUtil.getConfigOrDefault().activityProvider?.currentActivity,
            adInfo.platformAdId,
            this
        )
    }

    override fun onAdShown() {
        super.onAdShown()

        bannerView?.loadAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)
        // Detach the banner from a previous container before adding it again
        if (null != this.bannerView?.parent) {
            (this.bannerView?.parent as ViewGroup).removeView(bannerView)
        }
        // The banner fills the parent's width and wraps its height.
        parentView.addView(this.bannerView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()

        bannerView?.destroy()

        this.bannerView = null
    }

    override fun onADClicked() {
        if (bannerView != null) {
            showWithRequestId()
        }
    }

    override fun onADClosed() {
        onAdClosed()
    }

    override fun onADExposure() {
        // Ignored once destroy has cleared the view.
        if (bannerView != null) {
            readyWithRequestId()
        }
    }

    override fun onADLeftApplication() {
    }

    override fun onADReceive() {
        // Reports success as soon as a banner arrives, with data gathered from the view.
        reportLoaded(
            StringLookup.lookup("", ""),
            GatherEntry.gather(bannerView)
        )
    }

    override fun onNoAD(adError: AdError?) {
        reportLoadError(adError?.errorCode, adError?.errorMsg)
    }
}
