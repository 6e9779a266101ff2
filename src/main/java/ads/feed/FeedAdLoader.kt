/*
 * Requests express feed ads through the TTAdSdk ad manager and renders each one for a slot in a
 * feed. loadAd builds an AdSlot sized to the screen width, adds mediation extras, and registers
 * this object as the load listener. onFeedAdLoad keeps every returned ad, pairs each one with the
 * next entry of adPositions, attaches a RenderListener and starts rendering. RenderListener wraps
 * the ad in a FeedAdWrapper, reports each successful render with its position to renderCallback,
 * and forwards clicks and shows to eventListener. destroy releases every ad gathered across all
 * loads.
 */
package ads.feed

import ad.feed.ExpressAd
import ad.feed.ExpressFeedListener
import ad.feed.FeedItemListener
import app.config.AppContextUtil
import app.log.Log2
import app.text2.StringLookup
import android.view.View
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

/**
 * 穿山甲信息流渲染加载器
 * */
class FeedAdLoader(
    adPositionList: List<Int>,
    onItemRendered: FeedItemListener,
    onItemEvent: ExpressFeedListener
) : ExpressAd, TTAdNative.FeedAdListener {
    /**
     * Positions are used in load order, one per ad; ads past the end of this list stay in feedAds
     * but are never rendered.
     */
    private val adPositions = adPositionList
    val renderCallback = onItemRendered
    private val eventListener = onItemEvent
    private val codeId: String = ""

    /**
     * Holds ads from every load. Its size before a load sets the position offset for that load's
     * ads, and destroy walks the whole list.
     */
    private val feedAds by lazy {
        mutableListOf<TTFeedAd>()
    }
    private val adNative by lazy {
        // Created on the first loadAd call, using the current activity from the config's activity
        // provider, which may be null.
        TTAdSdk.getAdManager().createAdNative(AppContextUtil.getConfigOrDefault().activityProvider?.currentActivity)
    }

    /**
     * The list keeps its entries after destroy, so a later load appends to the same list and
     * shifts position indexes further.
     */
    override fun destroy() {
        feedAds.forEach {
            it.destroy()
        }
    }

    /**
     * As an example, with a 1080 px screen at 3 px per dp, the margin is 84 px, leaving 996 px,
     * which gives a width of 332 dp.
     */
    override fun loadAd() {
        // 设置广告的宽度（dp）
        var adWidth =
            AppContextUtil.pxToDp(AppContextUtil.getScreenWidth() - AppContextUtil.dpToPx(28f))
        // 根据广告Slot构建广告请求参数AdSlot，其中adCount为请求广告数量
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(adWidth, 0f)
            .setAdCount(1) //每次加载的广告数量
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)//设置音量
                    .setBidNotify(true)//是否参与bidding
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build()
                    )
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
                    )
                    .setExtraObject(StringLookup.lookup("", ""), true)
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        1000
                    )
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        2000
                    )
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        DownAPPConfirmPolicy.NOConfirm
                    )
                    .build()
            )
            .build()

        // The result comes back to this object through onFeedAdLoad or onError.
        adNative.loadFeedAd(adSlot, this)
    }

    override fun onError(code: Int, message: String) {
        // Only the error code is logged; no listener is told, and no retry happens.
        Log2.Logger.write("${StringLookup.lookup("", "")}$code")
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        Log2.Logger.write("${StringLookup.lookup("", "")}$ads")
        // A null list adds nothing and renders nothing.
        ads?.let {
            feedAds.addAll(it)
        }
        ads?.forEachIndexed { index, feedAd ->
            // each load brings the next position's ad: its place among all the ads loaded so far
            val position = adPositions.getOrNull(feedAds.size - ads.size + index) ?: return@forEachIndexed
            // The listener is attached before render so that the render outcome reaches it.
            feedAd.setExpressRenderListener(RenderListener(position, feedAd))
            feedAd.render()
        }
    }

    /**
     * Declared inner so it can reach eventListener and renderCallback of the loader.
     */
    inner class RenderListener(
        private val feedPosition: Int,
        nativeAd: TTFeedAd
    ) : MediationExpressRenderListener {
        private val feedAd: TTFeedAd = nativeAd
        /**
         * One wrapper per ad, so click, show and render callbacks all hand over the same object.
         */
        private val adWrapper = FeedAdWrapper(nativeAd)

        override fun onAdClick() {
            Log2.Logger.write("${StringLookup.lookup("", "")}$feedPosition")
            eventListener.onAdClick(adWrapper)
        }

        override fun onAdShow() {
            Log2.Logger.write("${StringLookup.lookup("", "")}$feedPosition")
            Log2.Logger.write("${StringLookup.lookup("", "")}${feedAd.mediationManager.showEcpm.ecpm}")
            eventListener.onAdShow(adWrapper)
        }

        /**
         * On failure, renderCallback is never called, so this position gets no ad.
         */
        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            Log2.Logger.write("${StringLookup.lookup("", "")}$feedPosition")
        }

        override fun onRenderSuccess(
            view: View,
            width: Float,
            height: Float,
            param: Boolean
        ) {
            Log2.Logger.write("${StringLookup.lookup("", "")}$feedPosition")
            renderCallback.onItemRendered(feedPosition, adWrapper)
        }
    }

}
