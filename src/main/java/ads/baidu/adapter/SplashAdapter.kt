/*
 * Adapts the SDK's splash ad to BaseAdAdapter. onAdShown loads an ad sized from AdInfo, and doShow
 * renders it into the supplied parent view. destroy releases both the base and SDK resources. SDK
 * callbacks on this listener become load, exposure, click and close reports, with prices taken
 * from ecpmLevel and scaled by 100.
 */
package ads.baidu.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.FlyweightShowCallback
import app.ads.api.Splashable
import app.config.AppContextUtil
import app.text2.StringLookup
import ads.config.AdConfig
import ads.config.fromJson
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

class SplashAdapter(adInfo: AdInfo): BaseAdAdapter(adInfo), Splashable,
        SplashInteractionListener {

    /**
     * Settings parsed from adInfo.extra on first use. When the result is null, the duration extra
     * falls back to a looked-up string.
     */
    private val parentAd: AdConfig? by lazy {
        fromJson(adInfo.extra)
    }

    private val splashAd: SplashAd by lazy {
        // A zero size means full screen: for example, adWidth 0 on a 1080-pixel-wide screen
        // requests width 1080. Nonzero values pass through unchanged.
        val width = if (adInfo.adWidth == 0) AppContextUtil.screenWidth else adInfo.adWidth
        val height = if (adInfo.adHeight == 0) AppContextUtil.screenHeight else adInfo.adHeight
        // The request carries the chosen size plus two extras. The first extra holds the parent
        // config's duration as text when one is present.
        SplashAd(
            AppContextUtil.context,
            adInfo.platformAdId,
            RequestParameters.Builder()
                .setHeight(height)
                .setWidth(width)
                .addExtra(
                    StringLookup.text.lookup("", ""),
                    parentAd?.duration?.toString()
                        ?: StringLookup.text.lookup("", "")
                )
                .addExtra(
                    StringLookup.text.lookup("", ""),
                    StringLookup.text.lookup("", "")
                )
                .build(),
            this
        )
    }

    override fun onAdShown() {
        super.onAdShown()
        splashAd.load()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: FlyweightShowCallback?
    ) {
        splashAd.show(parentView)
    }

    override fun destroy() {
        super.destroy()
        // Runs after super.destroy(). Touching splashAd here creates it if it was never loaded.
        splashAd.destroy()
    }

    override fun onADLoaded() {
        reportLoaded(
            ((splashAd.ecpmLevel?.toFloat() ?: 0F) * 100).toString()
        )
    }

    override fun onAdCacheFailed() {}

    override fun onAdCacheSuccess() {}

    override fun onAdClick() {
        reportClick(
            if (splashAd.ecpmLevel.isNullOrEmpty()) {
                StringLookup.text.lookup("", "")
            } else {
                ((splashAd.ecpmLevel?.toFloat() ?: 0F) * 100).toString()
            }
        )
    }

    override fun onAdDismissed() {
        reportClose()
    }

    override fun onAdExposed() {
        reportExposed(
            if (splashAd.ecpmLevel.isNullOrEmpty()) {
                StringLookup.text.lookup("", "")
            } else {
               ((splashAd.ecpmLevel?.toFloat() ?: 0F) * 100).toString()
            }
        )
    }

    override fun onAdFailed(message: String?) {
        // The SDK supplies no code on failure, so -1 is reported.
        reportLoadError(-1, message)
    }

    override fun onAdPresent() {}

    override fun onAdSkip() {}

    override fun onLpClosed() {
        // Closing the landing page also reports a close, in addition to onAdDismissed.
        reportClose()
    }



}
