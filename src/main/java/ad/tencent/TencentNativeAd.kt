/*
 * Loads Tencent unified native data and renders it through a configured template. onAdShown
 * requests data, and onADLoaded keeps the first item, registers this class for its events and
 * reports success at once. doShow later builds a view from that item, using the custom model
 * parsed from adInfo.extra. Errors from either listener go to reportLoadError, and an empty result
 * goes to onLoadFailed.
 */
package ad.tencent

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.AdInfo
import app.ads.api.AdMarkerB
import app.ads.api.ShowCallback
import app.ad.error.ErrorCode9003
import app.ad.nativeads.NativeAdFactory
import app.config.AppContextUtil
import app.text2.StringLookup
import ads.baidu.adapter.AdArgsChecker
import ads.config.customModelFromJson
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

internal class TencentNativeAd constructor(adInfo: AdInfo) :
    BaseTencentAd(adInfo), AdMarkerB, NativeADUnifiedListener, NativeADEventListener {

    private var unifiedAd: NativeUnifiedAD? = null
    private var unifiedData: NativeUnifiedADData? = null

    init {
        unifiedAd = NativeUnifiedAD(AppContextUtil.getContext(), adInfo.platformAdId, this)
    }

    override fun onAdShown() {
        super.onAdShown()

        // onADLoaded later uses only the first entry it receives.
        unifiedAd?.loadData(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)
        // The configured template decides how the loaded data is rendered
        val fromJson = customModelFromJson(adInfo.extra)
        val view = NativeAdFactory
            .createAdHolder(fromJson?.customModel, unifiedData!!)?.renderView(activity)
        parentView.addView(view, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()

        // The loaded item is destroyed here, while the loader is only dereferenced.
        unifiedData?.destroy()

        unifiedAd = null
    }

    override fun onADClicked() {
        showWithRequestId()
    }

    override fun onADError(adError: AdError?) {
        reportLoadError(adError?.errorCode, adError?.errorMsg)
    }

    override fun onADExposed() {
        readyWithRequestId()
    }

    override fun onADStatusChanged() {
    }

    override fun onADLoaded(datas: List<NativeUnifiedADData>?) {
        if (datas?.isNotEmpty() == true) {
            unifiedData = datas[0]
            // Routes this item's click, exposure, error and status events to the handlers in this
            // class.
            unifiedData?.setNativeAdEventListener(this)
            reportLoaded(StringLookup.lookup("", ""), GatherEntry.gather(unifiedData))
        } else {
            onLoadFailed(ErrorCode9003())
        }
    }

    override fun onActivityResume() {
        // Forwards the activity resume to the loaded item, if there is one.
        unifiedData?.resume()
    }

    override fun onNoAD(adError: AdError?) {
        reportLoadError(adError?.errorCode, adError?.errorMsg)
    }
}
