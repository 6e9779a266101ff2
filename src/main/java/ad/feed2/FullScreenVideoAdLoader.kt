/*
 * Loads a full-screen video ad through the Pangle mediation SDK and passes its lifecycle events to
 * the base-class reporting methods. The loader registers itself as the load listener, and keeps
 * the ad object only once onFullScreenVideoCached fires; onFullScreenVideoAdLoad ignores it.
 * doShow binds this object as the interaction listener and shows the stored ad, so a show call
 * made before the cache callback does nothing. The show and click callbacks read the winning
 * network, slot and eCPM from showEcpm before reporting. destroy releases the mediation manager
 * and clears the stored ad.
 */
package ad.feed2

import ads.baidu.adapter.AdArgsChecker

import app.ads.api.AdMarkerC
import app.ads.api.FlyweightShowCallback
import app.ads.api.PlatformAdInfo

import app.config.parseDoubleOrZero

import app.log.Logger

import app.text2.StringLookup

import android.app.Activity
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * 穿山甲 全屏（插屏）视频广告。
 */
class FullScreenVideoAdLoader(
    adInfo: PlatformAdInfo
) : MediationAdLoader(adInfo),
    AdMarkerC,
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    // 广告对象
    @JvmField
    var fullScreenVideoAd: TTFullScreenVideoAd? = null


    // region AdMarkerC

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: FlyweightShowCallback?
    ) {
        // The listener is bound before the show call so the show, click and close events reach
        // this object; both calls are skipped while no ad is cached.
        AdArgsChecker.checkShowArgs("", "", activity, "", "", parentView)
        // 广告对象绑定交互事件回调
        fullScreenVideoAd?.setFullScreenVideoAdInteractionListener(this)
        // 展示穿山甲全屏视频广告
        fullScreenVideoAd?.showFullScreenVideoAd(activity)
    }

    // endregion


    // region 加载与视频事件监听

    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        // 在 onFullScreenVideoCached 中处理已加载的广告
    }

    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() {
    }

    /**
     * Storing the ad here is what later enables doShow and the show and click reports.
     */
    override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        fullScreenVideoAd = ttFullScreenVideoAd

        // 日志写入
        Logger.log(StringLookup.decode("", "") + fullScreenVideoAd?.mediationManager?.adLoadInfo?.size)
        // Logs one line per entry of the mediation load info, with its rit, network name, ad type
        // and error code and message.
        fullScreenVideoAd?.mediationManager?.adLoadInfo?.forEach {
            Logger.log("${StringLookup.decode("", "")}${it.mediationRit}${StringLookup.decode("", "")}${it.adnName}${StringLookup.decode("", "")}${it.adType}${StringLookup.decode("", "")}${it.errCode}${StringLookup.decode("", "")}${it.errMsg}")
        }

        reportMediationResult(
            GatherEntry.gatherTTValue(ttFullScreenVideoAd),
            GatherEntry.gather(ttFullScreenVideoAd),
            null,
            ttFullScreenVideoAd.mediationManager
        )
    }

    /**
     * The logging reads the stored ad, which stays null if no load has succeeded, so on a first
     * failure only reportLoadError has an effect.
     */
    override fun onError(code: Int, message: String) {
        // 日志写入
        Logger.log(StringLookup.decode("", "") + fullScreenVideoAd?.mediationManager?.adLoadInfo?.size)
        fullScreenVideoAd?.mediationManager?.adLoadInfo?.forEach {
            Logger.log("${StringLookup.decode("", "")}${it.mediationRit}${StringLookup.decode("", "")}${it.adnName}${StringLookup.decode("", "")}${it.adType}${StringLookup.decode("", "")}${it.errCode}${StringLookup.decode("", "")}${it.errMsg}")
        }
        reportLoadError(code, message)
    }

    override fun onSkippedVideo() {
    }

    override fun onVideoComplete() {
        // 视频播放完成
    }

    // endregion


    // region TTFullScreenVideoAd.FullScreenVideoAdInteractionListener

    /** 广告展示 */
    override fun onAdShow() {
        // With no ad stored, the report is skipped, but logEcpmInfo below still runs and receives
        // null.
        fullScreenVideoAd?.let { ad ->
            val adnName = ad.mediationManager.showEcpm.sdkName
            val adnId = mapSdkNameToId(adnName)

            val slotId = ad.mediationManager?.showEcpm?.slotId

            val moneyFormat: NumberFormat = DecimalFormat(StringLookup.decode("", ""))
            // A missing manager, showEcpm or ecpm falls back to 0.0.
            val ecpmRate = ad.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0

            // The eCPM is scaled by 100 before formatting; for example, 1.25 becomes 125.0 ahead
            // of the formatting step.
            reportShow(adnId, slotId, moneyFormat.format(ecpmRate * 100))
        }

        logEcpmInfo(fullScreenVideoAd?.mediationManager?.showEcpm)
    }

    override fun onAdVideoBarClick() {
        // 点击广告
        fullScreenVideoAd?.let { ad ->
            val adnName = ad.mediationManager.showEcpm.sdkName
            val adnId = mapSdkNameToId(adnName)

            val slotId = ad.mediationManager?.showEcpm?.slotId

            val moneyFormat: NumberFormat = DecimalFormat(StringLookup.decode("", ""))
            // A click repeats the show computation, reading the current showEcpm again rather than
            // reusing the values from the show.
            val ecpmRate = ad.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0

            reportClick(adnId, slotId, moneyFormat.format(ecpmRate * 100))
        }
    }

    override fun onAdClose() {
        // 广告关闭
        reportClose()
    }

    // endregion


    // region 广告加载

    /**
     * 构建广告请求参数
     */
    override fun createAdSlot(): AdSlot {
        // The request takes its code ID from adInfo; the mediation options keep sound on at volume
        // 0.7 and turn on bid notification.
        return AdSlot.Builder()
            .setCodeId(adInfo.platformAdId) // 广告代码位ID
            .setOrientation(1) // 横竖屏
            .setMediationAdSlot(MediationAdSlot.Builder()
                .setMuted(false) // 不静音
                .setVolume(0.7f) // 音量
                .setExtraObject(StringLookup.decode("", ""), true)
                .setBidNotify(true)
                .build()
            )
            .build()
    }

    /**
     * 执行加载广告
     */
    override fun loadAd(): Unit = adNative.loadFullScreenVideoAd(createAdSlot(), this)

    // endregion


    // region 资源释放

    /**
     * 释放广告资源
     */
    override fun destroy() {
        // After the base cleanup, the mediation manager is released and the field is cleared, so
        // later show and click callbacks and doShow do nothing.
        super.destroy()
        fullScreenVideoAd?.mediationManager?.destroy()
        fullScreenVideoAd = null
    }

    // endregion

}
