/*
 * Adapts Kuaishou splash screen ads. The load it starts from onAdShown lands in
 * onSplashScreenAdLoad, which keeps the ad, and doShow adds the ad's view to the given container.
 * Show and click reports carry the ECPM multiplied by 100, and both ending and skipping report a
 * close.
 */
package ad.kuaishou.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.AdLoadCallback
import app.ads.api.SplashAdSource
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

class KsSplashAdapter(adInfo: AdInfo) : BaseKsAdapter(adInfo), SplashAdSource, KsLoadManager.SplashScreenAdListener,
    KsSplashScreenAd.SplashScreenAdInteractionListener {

    var splashAd: KsSplashScreenAd? = null

    override fun onAdShown() {
        super.onAdShown()
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(lazyScene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdLoadCallback?) {
        // -1 is MATCH_PARENT, so the splash view fills the container in both directions.
        parentView.addView(splashAd?.getView(activity, this), ViewGroup.LayoutParams(-1, -1))
    }

    override fun onSplashScreenAdLoad(ad: KsSplashScreenAd) {
        splashAd = ad
        reportLoad(formatEcpm(ad.getECPM() * 100))
    }

    override fun onError(code: Int, message: String?) {
        reportLoadError(code, message)
    }

    override fun onAdShowStart() {
        reportShow(formatEcpm((splashAd?.getECPM() ?: 0) * 100))
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((splashAd?.getECPM() ?: 0) * 100))
    }

    override fun onAdShowEnd() {
        reportClose()
    }

    override fun onSkippedAd() {
        reportClose()
    }

    override fun onAdShowError(code: Int, message: String?) {
        // A display error is reported as a render failure rather than a load error.
        renderFailed(code, message)
    }
}
