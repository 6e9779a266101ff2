/*
 * Wraps a TopOn interstitial as an ad source whose lifecycle is reported through the
 * AdSourceStatusReporter base. The constructor builds the ATInterstitial and registers this object
 * as its listener, and onAdShown starts the load. SDK callbacks become base-class reports, and
 * getPrice reads the eCPM from the loaded ad status. doShow displays the ad; close dismisses it
 * through the network ad object found from the last shown ad info.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import ads.baidu.adapter.AdArgsChecker
import app.ads.api.AdCloseable
import app.ads.api.AdInfo
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import app.logging.Log2
import app.text2.StringLookup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

class TopOnInterstitialAdapter(adInfo: AdInfo) : AdSourceStatusReporter(adInfo), AdCloseable,
    ATInterstitialListener {

    var interstitial: ATInterstitial? = null
    var lastAdInfo: ATAdInfo? = null

    init {
        // Falls back to the application context when no current activity is known.
        val context = AppContextUtil.configOrDefault.activityProvider?.currentActivity?:AppContextUtil.context
        interstitial = ATInterstitial(context, adInfo.platformAdId)
        interstitial!!.setAdListener(this)
    }

    override fun onAdShown() {
        super.onAdShown()
        // The status listener is attached before load so that source events from this load reach
        // the reporter.
        interstitial?.setAdSourceStatusListener(getStatusListener())
        interstitial?.load()

    }

    override fun onInterstitialAdLoaded() {
        // The attempt report carries the top ad info of the loaded ad together with the request
        // id.
        val atAdProfitInfo = interstitial?.checkAdStatus()
        super.reportAttempt(
            atAdProfitInfo?.atTopAdInfo,
            GatherEntry.gather(interstitial),
            GatherEntry.getRequestId(interstitial)
        )

    }

    override fun onInterstitialAdLoadFail(p0: AdError) {
        // A non-numeric error code is reported as 0.
        super.reportLoadError(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onInterstitialAdClicked(p0: ATAdInfo) {
        super.reportLoadFilled(p0, GatherEntry.getRequestId(interstitial))
    }

    override fun onInterstitialAdShow(p0: ATAdInfo) {
        // Kept for close, which needs the shown ad to locate the network ad object.
        lastAdInfo = p0
        Log2.instance.getLogger(StringLookup.get("", "")).info(p0.toString())
        super.reportBidFilled(p0, GatherEntry.getRequestId(interstitial))
    }

    override fun getPrice(): Int {
        val atAdProfitInfo = interstitial?.checkAdStatus()
        // toInt drops any fraction, so an eCPM of 12.9 gives 12.
        return getEcpmAsNumber(atAdProfitInfo?.atTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)
        interstitial?.show(activity)
    }

    override fun onInterstitialAdClose(p0: ATAdInfo) {
        reportClose()
    }

    override fun close() {
        // In any state other than 4, close does nothing.
        if (state == 4) {
            val adFromTopon = lastAdInfo?.let { GatherEntry.getRealAdFromTopon(it) }
            adFromTopon?.also { p ->
                when (p.first) {
                    8 -> {
                        val c = p.second
                        if (c is UnifiedInterstitialAD) {
                            c.close()
                        }
                    }
                    28 -> {
                        val ba = p.second
                        if (ba != null) {
                            // dismiss the first Dialog held in a field of the ad object
                            val dialog = collectFields(ba)
                                .firstNotNullOfOrNull { f ->
                                    f.isAccessible = true
                                    // A field that throws on read is logged and skipped, and the
                                    // scan moves on to the next field.
                                    try {
                                        val fieldValue = f.get(ba)
                                        if (fieldValue is Dialog) {
                                            return@firstNotNullOfOrNull fieldValue
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                    null
                                }
                            (dialog as? Dialog)?.dismiss()
                        }
                    }
                    else -> {
                        // For any other value, close finishes the activity the foreground tracker
                        // currently reports.
                        foregroundTracker.currentActivity?.finish()
                    }
                }
            }
        }
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // After this, every safe call on interstitial becomes a no-op.
        interstitial = null
    }

    override fun onInterstitialAdVideoStart(p0: ATAdInfo) {
    }

    override fun onInterstitialAdVideoEnd(p0: ATAdInfo) {
    }

    override fun onInterstitialAdVideoError(p0: AdError) {
        // Video errors are reported as render failures, with the same fallback to 0 for the code.
        super.renderFailed(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

}
