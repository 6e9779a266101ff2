/*
 * Wraps the SDK's splash ad in the Tencent base ad. onAdShown only fetches the ad, after the
 * base's step, and doShow draws it into the parent view passed in rather than onto the activity.
 * Load, exposure and click are reported with the ad's eCPM as text. Dismissal is reported as a
 * close and no-ad as a load error. AdEventLogger is a second name for the class.
 */
package ad.tencent

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.ShowCallback
import app.ads.api.SplashAdSource
import app.config.AppContextUtil
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

// GDT's splash: fetched when the slot loads, shown in the slot's container.
internal class TencentSplashAd constructor(adInfo: AdInfo) :
    BaseTencentAd(adInfo), SplashAdSource, SplashADListener {

    private val splashAd = SplashAD(AppContextUtil.getContext(), adInfo.platformAdId, this, 0, null)

    override fun onAdShown() {
        super.onAdShown()
        // Fetch without showing; display waits for doShow.
        splashAd.fetchAdOnly()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        splashAd.showAd(parentView)
    }

    override fun onADLoaded(expireTimestamp: Long) {
        // expireTimestamp is not used; only the eCPM is reported.
        reportLoaded(splashAd.ecpm.toString())
    }

    override fun onADExposure() {
        reportExposure(splashAd.ecpm.toString())
    }

    override fun onADClicked() {
        reportClick(splashAd.ecpm.toString())
    }

    override fun onADDismissed() {
        reportClose()
    }

    override fun onNoAD(adError: AdError?) {
        reportLoadError(adError?.errorCode, adError?.errorMsg)
    }

    override fun onADPresent() {
    }

    override fun onADTick(millisUntilFinished: Long) {
    }
}

// TencentAdProvider's other name for it.
internal typealias AdEventLogger = TencentSplashAd
