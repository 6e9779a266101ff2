/*
 * Wraps an AnyThink banner view so the app's banner contract can load, price, show and destroy it,
 * while the same object receives the banner's callbacks and forwards them to the inherited
 * reporting methods. The view is built in init, loading starts from onAdShown, and the load
 * callback reports an attempt with gathered request data. doShow then attaches the view to a
 * caller's container. bannerView is shared state that destroy sets to null, after which the safe
 * calls in each method do nothing.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import ads.baidu.adapter.AdArgsChecker
import app.ads.api.AdInfo
import app.ads.api.BannerAdContract
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.b.w.core.detail.GatherEntry

class BannerAdWrapper(adInfo: AdInfo) : AdSourceStatusReporter(adInfo), BannerAdContract, ATBannerListener {
    var bannerView: ATBannerView? = null

    init {
        // The argument is null when the configured provider is missing or has no current activity.
        bannerView = ATBannerView(AppContextUtil.getConfigOrDefault().activityProvider?.currentActivity)
        bannerView?.setPlacementId(adInfo.platformAdId)
        bannerView?.setBannerAdListener(this)
    }

    override fun onAdShown() {
        super.onAdShown()
        bannerView?.loadAd()
    }

    override fun getPrice(): Int {
        // A null view or status passes null to getEcpmAsNumber, whose result is converted with
        // toInt.
        val status = bannerView?.checkAdStatus()
        val adInfo = status?.atTopAdInfo
        return getEcpmAsNumber(adInfo).toInt()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)

        // A view can have only one parent, so it is detached from any earlier container before
        // being added to the new one; without this, Android's addView would throw.
        if (bannerView?.parent != null) {
            val parent = bannerView?.parent as ViewGroup
            parent.removeView(bannerView)
        }
        parentView.addView(bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        bannerView = null
    }

    override fun onBannerLoaded() {
        val status = bannerView?.checkAdStatus()
        val adInfo = status?.atTopAdInfo
        // Reports the top ad from the view's status together with data gathered from the view and
        // its request id.
        reportAttempt(adInfo, GatherEntry.gather(bannerView), GatherEntry.getRequestId(bannerView))
    }

    override fun onBannerFailed(error: AdError) {
        // Non-numeric error codes are reported as 0, so "4001" gives 4001 but "abc" gives 0.
        reportLoadError(error.code.toIntOrNull() ?: 0, error.desc)
    }

    override fun onBannerClicked(adInfo: ATAdInfo) {
        reportLoadFilled(adInfo, GatherEntry.getRequestId(bannerView))
    }

    override fun onBannerShow(adInfo: ATAdInfo) {
        reportBidFilled(adInfo, GatherEntry.getRequestId(bannerView))
    }

    override fun onBannerClose(adInfo: ATAdInfo) {
        closeAd()
    }

    override fun onBannerAutoRefreshed(adInfo: ATAdInfo?) {
    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {
    }

}
