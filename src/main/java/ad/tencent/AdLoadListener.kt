/*
 * Wraps the SDK's unified interstitial ad in the Tencent base ad. The SDK object is built with the
 * configured current activity and reports back to this same object as its listener. onAdShown
 * starts the load after the base class's step, and doShow shows the ad on the given activity.
 * Receive, exposure and click are reported with the ad's eCPM as text. No-ad, close and render
 * failure go to the base's report methods.
 */
package ad.tencent

import android.app.Activity
import android.view.ViewGroup
import app.ad.error.ErrorCode7005
import app.ads.api.AdCloseable
import app.ads.api.AdInfo
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

// GDT's interstitial (TencentAdProvider's name for it).
internal class AdLoadListener constructor(adInfo: AdInfo) :
    BaseTencentAd(adInfo), AdCloseable, UnifiedInterstitialADListener {

    /**
     * This object is the SDK listener, so every callback below lands here. The activity is null
     * when the config has no activity provider.
     */
    private val interstitialAd = UnifiedInterstitialAD(
        AppContextUtil.getConfigOrDefault().activityProvider?.currentActivity, adInfo.platformAdId, this, null, null
    )

    override fun onAdShown() {
        super.onAdShown()
        // Loading starts only after the base class's own onAdShown has run.
        interstitialAd.loadAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        interstitialAd.show(activity)
    }

    override fun close() {
        interstitialAd.close()
    }

    override fun destroy() {
        // The base cleanup runs first, then the SDK object is destroyed.
        super.destroy()
        interstitialAd.destroy()
    }

    override fun onADReceive() {
        // The eCPM is read at callback time and passed on as text; for example, 120 becomes "120".
        reportLoaded(interstitialAd.ecpm.toString())
    }

    override fun onVideoCached() {
    }

    override fun onNoAD(adError: AdError?) {
        // Code and message are both null when the SDK passes no error object.
        reportLoadError(adError?.errorCode, adError?.errorMsg)
    }

    override fun onADOpened() {
    }

    override fun onADExposure() {
        reportExposure(interstitialAd.ecpm.toString())
    }

    override fun onADClicked() {
        reportClick(interstitialAd.ecpm.toString())
    }

    override fun onADLeftApplication() {
    }

    override fun onADClosed() {
        reportClose()
    }

    override fun onRenderSuccess() {
    }

    override fun onRenderFail() {
        // A render failure goes through onLoadFailed with a fixed ErrorCode7005, not through
        // reportLoadError.
        onLoadFailed(ErrorCode7005())
    }
}
