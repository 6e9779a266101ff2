/*
 * Loads and shows one Kuaishou feed ad and reports its events to the base controller. onAdShown
 * starts the load with the shared scene, limited to one ad. onFeedAdLoad keeps the first ad,
 * registers this adapter for that ad's interactions and reports the load. doShow then attaches the
 * ad's view to the given parent. Load, impression and click reports carry the ad's eCPM multiplied
 * by 100.
 */
package ad.kuaishou.adapter

import ads.baidu.adapter.AdArgsChecker
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ad.error.ErrorCode9003
import app.ads.api.AdInfo
import app.ads.api.AdLoadCallback
import app.ads.api.AdMarkerB
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

class KsFeedAdapter(adInfo: AdInfo) : BaseKsAdapter(adInfo), AdMarkerB, KsLoadManager.FeedAdListener,
    KsFeedAd.AdInteractionListener {

    /**
     * Stays null until onFeedAdLoad receives an ad; each successful load replaces it with the
     * first ad of that load.
     */
    var feedAd: KsFeedAd? = null

    override fun onAdShown() {
        super.onAdShown()
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(lazyScene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdLoadCallback?) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)

        val view: View? = feedAd?.getFeedView(activity)

        // A view can have only one parent, so it is removed from any earlier container before it
        // is added here.
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }

        parentView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onAdClicked() {
        // Example: an eCPM of 12 is reported as "1200". With no ad loaded, the report is "0".
        reportClick(formatEcpm((feedAd?.getECPM() ?: 0) * 100))
    }

    override fun onAdShow() {
        reportShow(formatEcpm((feedAd?.getECPM() ?: 0) * 100))
    }

    override fun onDislikeClicked() {
        closeAd()
    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onError(code: Int, message: String?) {
        reportLoadError(code, message)
    }

    override fun onFeedAdLoad(ads: List<KsFeedAd>?) {
        if (ads.isNullOrEmpty()) {
            // A null or empty list is handled as a failed load, and the held ad is left unchanged.
            onLoadFailed(ErrorCode9003())

            return
        }

        // Only the first loaded ad is used
        ads.forEach {
            feedAd = it
            feedAd?.setAdInteractionListener(this)

            reportLoad(formatEcpm((feedAd?.getECPM() ?: 0) * 100))

            return
        }
    }

    override fun configureScene(builder: KsScene.Builder): KsScene.Builder {
        // Asks for a single ad per load, which matches onFeedAdLoad using only the first one.
        return builder.adNum(1)
    }
}
