/*
 * Loads and plays one Kuaishou full-screen video ad. onAdShown starts the load with the shared
 * scene. onFullScreenVideoAdLoad keeps the first ad, registers this adapter as its interaction
 * listener and reports the load. doShow plays the ad in the activity with a default play config
 * and does not use the parent view. The impression is reported when playback starts, with eCPM
 * multiplied by 100.
 */
package ad.kuaishou.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ad.error.ErrorCode9003
import app.ads.api.AdInfo
import app.ads.api.AdLoadCallback
import app.ads.api.AdMarkerC
import app.text2.StringLookup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class KsFullScreenAdapter(adInfo: AdInfo) : BaseKsAdapter(adInfo), AdMarkerC, KsLoadManager.FullScreenVideoAdListener,
    KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Stays null until a load delivers an ad; while it is null, doShow does nothing.
     */
    var fullScreenAd: KsFullScreenVideoAd? = null

    override fun onAdShown() {
        super.onAdShown()

        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(lazyScene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdLoadCallback?) {
        val config = KsVideoPlayConfig.Builder().build()

        fullScreenAd?.showFullScreenVideoAd(activity, config)
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((fullScreenAd?.getECPM() ?: 0) * 100))
    }

    override fun onError(code: Int, message: String?) {
        reportLoadError(code, message)
    }

    override fun onFullScreenVideoAdLoad(ads: List<KsFullScreenVideoAd>?) {
        if (ads.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())

            return
        }

        // Only the first loaded ad is used
        ads.forEach {
            fullScreenAd = it
            fullScreenAd?.setFullScreenVideoAdInteractionListener(this)

            // This load report does not use the ad's eCPM, unlike the load report in the feed
            // adapter.
            reportLoad(StringLookup.decode("", ""))

            return
        }
    }

    /**
     * This callback and the dismissal, skip, end and play-error callbacks below are received but
     * take no action.
     */
    override fun onFullScreenVideoResult(ads: MutableList<KsFullScreenVideoAd>?) {

    }

    override fun onPageDismiss() {

    }

    override fun onSkippedVideo() {

    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoPlayError(errorCode: Int, extraCode: Int) {

    }

    override fun onVideoPlayStart() {
        // With no ad held, the impression is reported with eCPM "0".
        reportShow(formatEcpm((fullScreenAd?.getECPM() ?: 0) * 100))
    }
}
