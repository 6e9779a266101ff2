/*
 * Loads and shows one Baidu express (template) feed ad. onAdShown starts the request through a
 * lazily built native manager. The first response returned is kept, gets this object as its
 * interaction listener, is reported as loaded and is then rendered. doShow moves that response's
 * view into the caller's container. Exposure and click reports send the ecpm level times 100 as
 * text, e.g. "1.5" becomes "150.0", and fall back to a StringLookup value when the level is null
 * or empty.
 */
package ads.baidu.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ad.error.ErrorCode7003
import app.ads.api.AdInfo
import app.ads.api.AdMarkerB
import app.ads.api.ShowCallback
import app.config.AppContextUtil
import app.text2.StringLookup
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters

/**
 * 百度模板信息流广告
 *
 * @param adInfo AdInfo
 */
class BaiduExpressAdapter(adInfo: AdInfo) : BaseAdAdapter(adInfo), BaiduNativeManager.ExpressAdListener,
    ExpressResponse.ExpressInteractionListener, AdMarkerB {
    /**
     * Lazy, so the manager is created on the first access through nativeManager, which happens in
     * onAdShown.
     */
    val managerLazy = lazy {
        BaiduNativeManager(AppContextUtil.context, adInfo.platformAdId)
    }

    /**
     * Stays null until onNativeLoad succeeds, which is why the callbacks below read it with safe
     * calls.
     */
    var expressResponse: ExpressResponse? = null

    override fun onAdShown() {
        super.onAdShown()

        // This override starts the load request rather than reacting to a display.
        val parameters = RequestParameters.Builder()
            .downloadAppConfirmPolicy(2).build()
        nativeManager.loadExpressAd(parameters, this)
    }

    val nativeManager: BaiduNativeManager
        get() = managerLazy.value

    override fun onNativeLoad(list: List<ExpressResponse>?) {
        // A null list and an empty list both fail with the same 7003 error that onNoAd uses.
        if (list.isNullOrEmpty()) {
            onLoadFailed(ErrorCode7003())
            return
        }

        // Only the first response is used and any others are ignored. The listener is set before
        // render() so render and interaction callbacks reach this adapter.
        expressResponse = list.first()
        expressResponse?.setInteractionListener(this)
        // A missing ecpm level is reported as "0.0".
        reportLoaded(((expressResponse?.ecpmLevel?.toFloat() ?: 0f) * 100).toString())

        // 渲染广告view
        expressResponse!!.render()
    }

    override fun onNoAd(p0: Int, p1: String?, p2: ExpressResponse?) {
        onLoadFailed(ErrorCode7003())
    }

    override fun onAdUnionClick() {
    }

    override fun onLpClosed() {
    }

    override fun onNativeFail(p0: Int, p1: String?, p2: ExpressResponse?) {
        // Passes the SDK's own code and message on, unlike onNoAd, which uses the fixed 7003
        // error.
        reportLoadError(p0, p1)
    }

    override fun onAdClick() {
        reportClick(
            if ((expressResponse?.ecpmLevel.isNullOrEmpty())) StringLookup.lookup("", "") else ((expressResponse?.ecpmLevel?.toFloat()
                ?: 0f) * 100).toString()
        )
    }

    override fun onAdExposed() {
        reportExposure(
            if ((expressResponse?.ecpmLevel.isNullOrEmpty())) StringLookup.lookup("", "") else ((expressResponse?.ecpmLevel?.toFloat()
                ?: 0f) * 100).toString()
        )
    }

    override fun onAdRenderFail(p0: View?, p1: String?, p2: Int) {
        // The SDK gives the message before the code, so the arguments are swapped to code first.
        renderFailed(p2, p1)
    }

    override fun onAdRenderSuccess(p0: View?, p1: Float, p2: Float) {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?,
    ) {
        // Only the non-null checks on activity and parentView have any effect here, since the
        // other arguments are empty strings.
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)

        // 获取广告view
        val adView = expressResponse?.expressAdView
        //把Express广告放到ViewGroup中
        //先移除之前的adView
        if (adView?.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        parentView.addView(adView, ViewGroup.LayoutParams(-1, -2))
    }
}
