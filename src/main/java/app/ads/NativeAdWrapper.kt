/*
 * Wraps an AnyThink native ad so the app's native contract can request, price, show and destroy
 * it, receiving network and event callbacks itself. The ATNative loader and the ATNativeAdView
 * container are both created lazily on first use. onAdShown attaches the status listener and sends
 * the request. onNativeAdLoaded then stores the resulting NativeAd, wires event and dislike
 * listeners, renders into the shared adView and reports an attempt. doShow prepares that ad
 * against adView and moves adView into the caller's container; before a load succeeds, nativeAd is
 * null and an empty adView is added.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import ads.baidu.adapter.AdArgsChecker
import app.ads.api.AdInfo
import app.ads.api.NativeAdContract
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.b.w.core.detail.GatherEntry

class NativeAdWrapper(adInfo: AdInfo) : AdSourceStatusReporter(adInfo), NativeAdContract,
    ATNativeNetworkListener, ATNativeEventListener {
    /**
     * Null until onNativeAdLoaded assigns it.
     */
    var nativeAd: NativeAd? = null

    val adView: ATNativeAdView by lazy { ATNativeAdView(AppContextUtil.getContext()) }

    val atNative: ATNative by lazy {
        var width: Int = adInfo.adWidth
        // A width of 0 falls back to the screen width, so adWidth 0 on a 1080-wide screen gives
        // 1080.
        if (width == 0){
            width = AppContextUtil.getScreenWidth()
        }
        val height: Int = adInfo.adHeight
        val localExtra = HashMap<String, Any>()
        localExtra[ProxyActivity.decode("", "")] = width
        localExtra[ProxyActivity.decode("", "")] = height
        // A height of 0 adds a further entry set to -2.
        if (adInfo.adHeight == 0){
            localExtra[ProxyActivity.decode("", "")] = -2
        }
        // The wrapper is passed as the network listener, so load success and failure arrive in
        // onNativeAdLoaded and onNativeAdLoadFail.
        ATNative(AppContextUtil.getContext(), adInfo.platformAdId, this).apply {
            setLocalExtra(localExtra)
        }
    }

    override fun onAdShown() {
        super.onAdShown()
        // The listener is set before makeAdRequest so that status updates from this request reach
        // it.
        atNative?.setAdSourceStatusListener(getStatusListener())
        atNative.makeAdRequest()
    }

    override fun onNativeAdLoaded() {
        nativeAd = atNative.nativeAd
        nativeAd?.setNativeEventListener(this)
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
                closeAd()
            }
        })

        // Rendering happens here at load time, and doShow later calls prepare on the same adView.
        nativeAd?.renderAdContainer(adView, null)
        val status = atNative.checkAdStatus()
        val adInfo = status?.atTopAdInfo
        reportAttempt(
            adInfo,
            GatherEntry.gather(nativeAd),
            GatherEntry.getRequestId(nativeAd)
        )
    }

    override fun onNativeAdLoadFail(error: AdError) {
        // A code that does not parse as an integer is reported as 0.
        reportLoadError(error.code.toIntOrNull() ?: 0, error.desc)
    }

    override fun onAdImpressed(view: ATNativeAdView, adInfo: ATAdInfo) {
        reportBidFilled(adInfo, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdClicked(view: ATNativeAdView, adInfo: ATAdInfo) {
        reportLoadFilled(adInfo, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdVideoStart(view: ATNativeAdView?) {
    }

    override fun onAdVideoEnd(p0: ATNativeAdView?) {
    }

    override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {
    }

    override fun getPrice(): Int {
        val status = atNative.checkAdStatus()
        val adInfo = status?.atTopAdInfo
        return getEcpmAsNumber(adInfo).toInt()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)
        nativeAd?.prepare(adView, null)
        if (adView.parent != null) {
            val parent = adView.parent as ViewGroup
            parent.removeView(adView)
        }
        parentView.addView(
            adView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun destroy() {
        super.destroy()
        // Runs after the inherited destroy and does nothing if no ad was loaded.
        nativeAd?.destory()
    }
}
