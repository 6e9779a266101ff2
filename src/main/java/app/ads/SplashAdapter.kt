/*
 * Adapts an AnyThink splash ad to the same AdSourceStatusReporter flow, turning SDK callbacks into
 * the base's report, close and error calls. The SDK object is created lazily with this adapter as
 * its listener and a timeout argument of 30000. onAdShown attaches the status listener, sets the
 * size extras and starts the load. A load timeout is reported as ErrorCode9001, and a loaded
 * callback flagged as timed out is ignored.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.ShowCallback
import app.ads.api.SplashAdSource
import app.ad.error.ErrorCode9001
import app.config.AppContextUtil
import app.text2.StringLookup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.core.detail.GatherEntry

class SplashAdapter(
    adInfo: AdInfo,
) : AdSourceStatusReporter(adInfo), SplashAdSource, ATSplashAdListener {

    /**
     * Created on first access, so the activity is whichever one is current at that moment, with
     * the context as the fallback.
     */
    private val splashAd: ATSplashAd by lazy {
        val activity = AppContextUtil.configOrDefault.activityProvider?.currentActivity ?: AppContextUtil.context
        ATSplashAd(activity, adInfo.platformAdId, this, 30000, "")
    }

    override fun onAdShown() {
        super.onAdShown()
        splashAd.setAdSourceStatusListener(getStatusListener())
        val localExtra = HashMap<String, Any>()
        // A custom size of 0 falls back to the screen size
        localExtra[StringLookup.get("", "")] = adInfo.adWidth.takeIf { it != 0 } ?: AppContextUtil.screenWidth
        // Height follows the same rule: adHeight 0 sends the screen height, and any other value is
        // sent as it is.
        localExtra[StringLookup.get("", "")] = adInfo.adHeight.takeIf { it != 0 } ?: AppContextUtil.screenHeight
        splashAd.setLocalExtra(localExtra)
        // The extras are set before loadAd so the request carries this size.
        splashAd.loadAd()
    }

    override fun getPrice(): Int {
        // Any access here creates the SDK object if it does not exist yet, since splashAd is lazy
        // and is never cleared.
        return getEcpmAsNumber(splashAd.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        // Unlike the rewarded video, the splash is shown inside the given parentView.
        splashAd.show(activity, parentView)
    }

    override fun onAdClick(atAdInfo: ATAdInfo) {
        this.reportLoadFilled(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
        this.onAdClosed()
    }

    override fun onAdLoadTimeout() {
        // Timeouts go through onLoadFailed with a fixed error, not through onLoadError with SDK
        // codes.
        this.onLoadFailed(ErrorCode9001())
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // Loads flagged as timed out are skipped, so only loads that arrive in time are reported
        // as attempts.
        if (!isTimeout) {
            this.reportAttempt(
                splashAd.checkAdStatus()?.atTopAdInfo,
                GatherEntry.gather(splashAd),
                GatherEntry.getRequestId(splashAd)
            )
        }
    }

    override fun onAdShow(atAdInfo: ATAdInfo) {
        this.reportBidFilled(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onNoAdError(error: AdError) {
        // Non-numeric SDK codes become 0, the same as in the rewarded video adapter.
        this.onLoadError(error.code.toIntOrNull() ?: 0, error.desc)
    }
}
