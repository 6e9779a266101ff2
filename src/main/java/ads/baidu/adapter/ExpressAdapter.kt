/*
 * Wraps the SDK's express interstitial ad as a BaseAdAdapter. Loading starts when onAdShown runs,
 * and doShow then displays the ad on the given activity. The SDK's listener callbacks, which this
 * class receives itself, are forwarded to the base report methods. Load and exposure prices come
 * from ecpmLevel scaled by 100.
 */
package ads.baidu.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ad.error.ErrorCode7005
import app.ads.api.AdCloseable
import app.ads.api.AdInfo
import app.ads.api.FlyweightShowCallback
import app.config.AppContextUtil
import app.text2.StringLookup
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener

class ExpressAdapter(adInfo: AdInfo): BaseAdAdapter(adInfo), AdCloseable,
        ExpressInterstitialListener {


    /**
     * Built on first access, so the SDK object is only created once onAdShown or another member
     * touches it.
     */
    private val expressAd: ExpressInterstitialAd by lazy {
        ExpressInterstitialAd(AppContextUtil.context, adInfo.platformAdId)
    }

    override fun onAdShown() {
        super.onAdShown()
        // The listener is registered before load so that the load callbacks reach this adapter.
        expressAd.setLoadListener(this)
        expressAd.load()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: FlyweightShowCallback?
    ) {
        expressAd.show(activity)
    }

    override fun close() {
        // Finishes whichever activity foregroundTracker reports as current, and does nothing if
        // there is none.
        foregroundTracker.currentActivity?.finish()
    }

    override fun onADExposed() {
        reportExposed(
            if (expressAd.ecpmLevel.isNullOrEmpty()) {
                StringLookup.text.lookup("", "")
            } else {
               ((expressAd.ecpmLevel?.toFloat() ?: 0F) * 100).toString()
            }
        )
    }

    override fun onADExposureFailed() {
        onRenderFailed(ErrorCode7005())
    }

    override fun onADLoaded() {
        reportLoaded(((expressAd.ecpmLevel?.toFloat() ?: 0F) * 100).toString())
    }

    override fun onAdCacheFailed() {}

    override fun onAdCacheSuccess() {}

    override fun onAdClick() {
        reportClick(
            if (expressAd.ecpmLevel.isNullOrEmpty()) {
                StringLookup.text.lookup("", "")
            } else {
                // Unlike exposure and load, a click reports ecpmLevel unscaled.
                expressAd.ecpmLevel!!
            }
        )
    }

    override fun onAdClose() {
        reportClose()
    }

    override fun onAdFailed(code: Int, message: String?) {
        reportLoadError(code, message)
    }

    override fun onLpClosed() {}

    override fun onNoAd(code: Int, message: String?) {
        reportLoadError(code, message)
    }
}
