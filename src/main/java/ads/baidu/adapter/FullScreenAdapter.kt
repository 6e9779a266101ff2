/*
 * Loads and plays one Baidu full-screen video ad. The SDK object is created lazily with this
 * adapter as its listener, and onAdShown starts its load. The SDK then calls back here to report
 * load, exposure, click and close. doShow only calls show(), because the SDK plays the ad in its
 * own screen. Price reports use the ecpm level times 100 as text.
 */
package ads.baidu.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.AdMarkerC
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import app.text2.StringLookup
import com.baidu.mobads.sdk.api.FullScreenVideoAd

class FullScreenAdapter(adInfo: AdInfo) : BaseAdAdapter(adInfo), FullScreenVideoAd.FullScreenVideoAdListener,
    AdMarkerC {
    val adLazy = lazy {
        // Created on the first fullScreenAd access, normally the load in onAdShown.
        FullScreenVideoAd(AppContextUtil.context, adInfo.platformAdId, this)
    }


    override fun onAdFailed(p0: String?) {
        // The SDK gives only a message here, so the error code is fixed at -1.
        reportLoadError(-1, p0)
    }

    override fun onAdShow() {
        reportExposure(
            if ((fullScreenAd.ecpmLevel.isNullOrEmpty())) StringLookup.lookup("", "") else ((fullScreenAd.ecpmLevel?.toFloat()
                ?: 0f) * 100).toString()
        )
    }

    override fun onVideoDownloadFailed() {
    }

    override fun playCompletion() {
    }

    val fullScreenAd: FullScreenVideoAd
        get() = adLazy.value


    override fun onAdShown() {
        super.onAdShown()
        fullScreenAd.load()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?,
    ) {
        // activity, parentView and the callback are not used, because the SDK plays the video in
        // its own screen.
        fullScreenAd.show()
    }

    override fun onAdClick() {
        reportClick(
            if ((fullScreenAd.ecpmLevel.isNullOrEmpty())) StringLookup.lookup("", "") else ((fullScreenAd.ecpmLevel?.toFloat()
                ?: 0f) * 100).toString()
        )
    }

    override fun onAdClose(progress: Float) {
        // The progress value is dropped; every close is reported the same way.
        reportClose()
    }

    override fun onAdLoaded() {
        // You can get estimated CPM of single ad
        reportLoaded(
            ((fullScreenAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        )
    }

    override fun onAdSkip(p0: Float) {
    }

    override fun onVideoDownloadSuccess() {
    }
}
