/*
 * Loads one Tencent native express ad and reports it as loaded only after it renders. onAdShown
 * starts the request. onADLoaded keeps the first returned view, renders it and gathers its data,
 * and onRenderSuccess passes that stored data to reportLoaded. An empty result or a render failure
 * goes to onLoadFailed with distinct error codes, while SDK errors go to reportLoadError.
 */
package ad.tencent

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.AdMarkerB
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import app.ad.error.ErrorCode7005
import app.ad.error.ErrorCode9003
import app.text2.StringLookup
import ads.baidu.adapter.AdArgsChecker
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

internal class TencentExpressAd constructor(adInfo: AdInfo) :
    BaseTencentAd(adInfo), AdMarkerB, NativeExpressAD.NativeExpressADListener {

    private var expressAd: NativeExpressAD? = null
    private var expressView: NativeExpressADView? = null
    private var gatherData: Map<*, *>? = null

    init {
        expressAd =
            NativeExpressAD(AppContextUtil.getContext(), ADSize(-1, -2), adInfo.platformAdId, this).apply {
                setVideoOption(
                    VideoOption.Builder().setAutoPlayPolicy(1)
                        .setAutoPlayMuted(true).build()
                )
            }
    }

    override fun onAdShown() {
        super.onAdShown()
        // Results arrive through onADLoaded or onNoAD.
        expressAd?.loadAD(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)
        // Detach the rendered view from a previous container before adding it again
        if (null != this.expressView?.parent) {
            (this.expressView?.parent as ViewGroup).removeView(expressView)
        }
        // Needs a loaded view. The removal above stops a second doShow from adding a view that
        // already has a parent, which Android rejects.
        parentView.addView(this.expressView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()

        // Only the loader reference is dropped; the expressView field is kept.
        expressAd = null
    }

    override fun onADClicked(view: NativeExpressADView?) {
        showWithRequestId()
    }

    override fun onADClosed(view: NativeExpressADView?) {
        onAdClosed()
    }

    override fun onADExposure(view: NativeExpressADView?) {
        readyWithRequestId()
    }

    override fun onADLeftApplication(view: NativeExpressADView?) {
    }

    override fun onADLoaded(views: List<NativeExpressADView>?) {
        if (views?.isNotEmpty() == true) {
            expressView = views[0]
            expressView?.render()
            // Stored here because reportLoaded waits for onRenderSuccess.
            gatherData = GatherEntry.gather(expressView)
        } else {
            onLoadFailed(ErrorCode9003())
        }
    }

    override fun onNoAD(adError: AdError?) {
        reportLoadError(adError?.errorCode, adError?.errorMsg)
    }

    override fun onRenderFail(view: NativeExpressADView?) {
        onLoadFailed(ErrorCode7005())
    }

    override fun onRenderSuccess(view: NativeExpressADView?) {
        // Sends the data gathered in onADLoaded, or null if none was stored.
        reportLoaded(StringLookup.lookup("", ""), gatherData)
    }
}
