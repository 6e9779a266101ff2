package app.ads.loader

import app.ads.api.AdFlyweightCache
import app.ads.api.AdSlotRecord
import app.ads.api.AdWorkshopRegistry
import app.ads.api.BaseAdController
import app.ads.api.FlyweightAd
import app.ads.api.FlyweightListener
import DDeeeee5695.AdConfig
import DDeeeee5695.AdConfig2
import app.ads.slot.SlotCache
import app.ads.slot.SlotCallback
import ad.platform.PlatformRegistry
import app.config.AppContextUtil
import app.log.Log2
import app.text2.StringLookup
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 广告槽位管理器
 * 
 * 负责广告槽位的加载、缓存、事件回调和 Workshop 管理
 */
class AdSlotManager {

    companion object {
        /**
         * SYNCHRONIZED mode makes the first access from any thread build the manager exactly once.
         * Every later access, through any accessor below, returns that same object, so all callers
         * share the one event logger stored on it.
         */
        @get:JvmName("lazyInstanceValue")
        val lazyInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AdSlotManager()
        }

        @JvmStatic
        fun getSharedInstance(): AdSlotManager = lazyInstance

        // The one manager, under every name the screens reach it by.
        @get:JvmName("instanceValue")
        val instance: AdSlotManager get() = lazyInstance

        @get:JvmName("lazyValue")
        val lazy: AdSlotManager get() = lazyInstance

        fun getInstance(): AdSlotManager = lazyInstance

        fun getLazyInstance(): AdSlotManager = lazyInstance

        fun get(): AdSlotManager = lazyInstance

        fun instance(): AdSlotManager = lazyInstance
    }

    /**
     * Null until one of the setters runs. Every use goes through ?., so with no logger set the
     * events are silently dropped. It is only read for slot 1010, in requestAds and loadAdSuspend.
     */
    private var adEventCallback: AdEventLogger? = null

    /**
     * 请求广告
     * 
     * @param slotId 广告槽位 ID
     * @param adWidth 广告宽度
     * @param adHeight 广告高度
     * @param listener 广告加载回调
     * @param scope 协程作用域
     */
    fun requestAds(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        listener: AdLoadListener? = null,
        scope: CoroutineScope = GlobalScope,
    ) {
        Log2.Logger.channel(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + slotId)

        // requestAds returns at once; the outcome arrives later through onLoaded. Each branch
        // below schedules exactly one listener call on Dispatchers.Main in the caller's scope,
        // either onNoAd or onAdLoaded with a single winning ad.
        SlotCache.instance.loadSlot(object : SlotCallback {
            override fun onLoaded(adReq: AdConfig2?) {
                // Events are logged only for slot 1010, at three points: when the config arrives,
                // after a non-empty waterfall is found, and inside the main-thread coroutine
                // before loading starts.
                if (slotId == 1010) {
                    adEventCallback?.logEvent(StringLookup.decode("", ""))
                }
                // The global enabled flag is checked before the config itself, so a disabled app
                // reports no ad even when a valid config arrived.
                if (!AppContextUtil.getConfigOrDefault().config.isEnabled()) {
                    scope.launch(Dispatchers.Main) {
                        listener?.onNoAd()
                    }
                    return
                }
                if (adReq == null) {
                    scope.launch(Dispatchers.Main) {
                        listener?.onNoAd()
                    }
                    return
                } else {
                    // Only the first entry whose slotId matches is used, and null entries are
                    // skipped. Only the parallel config's waterfall is loaded here, while the
                    // lookup methods below also read the waterfall and bottom lists.
                    val adSlotReq = adReq.adSlots?.firstOrNull { it?.slotId == slotId }
                    val adDataList = adSlotReq?.parallelConfig?.waterfall

                    // A missing slot, a missing parallel config and an empty waterfall all end up
                    // in this branch.
                    if (adDataList.isNullOrEmpty()) {
                        Log2.Logger.channel(StringLookup.decode("", "")).warn("$slotId" + StringLookup.decode("", ""))
                        scope.launch(Dispatchers.Main) {
                            listener?.onNoAd()
                        }
                        return
                    }

                    if (slotId == 1010) {
                        adEventCallback?.logEvent(StringLookup.decode("", ""))
                    }

                    scope.launch(Dispatchers.Main) {
                        if (slotId == 1010) {
                            adEventCallback?.logEvent(StringLookup.decode("", ""))
                        }

                        // async starts one load per waterfall entry before any await runs. With
                        // three entries, all three reloads are in flight together, so the wait is
                        // roughly the slowest one rather than the sum of all three.
                        val deferredAds = adDataList.map { adData ->
                            async { loadAdSuspend(slotId, adWidth, adHeight, adData) }
                        }
                        // Results are awaited in waterfall order. Null results and anything that
                        // is not a BaseAdController are dropped, since only that type exposes
                        // getPrice.
                        val basicAdCtrlList = deferredAds.mapNotNull { 
                            val ad = it.await()
                            if (ad is BaseAdController) ad else null
                        }
                        
                        basicAdCtrlList.forEach { ad ->
                            Log2.Logger.channel(StringLookup.decode("", ""))
                                .info(
                                    StringLookup.decode("", "") + slotId + StringLookup.decode("", "") +
                                        ad.adInfo.modelId + StringLookup.decode("", "") + ad.getPrice()
                                )
                        }

                        // The highest price wins. For example, prices 5, 9 and 7 select the second
                        // ad. On a tie the earlier entry in waterfall order is kept, because
                        // maxByOrNull only replaces its pick on a strictly greater value.
                        val adCtrl = basicAdCtrlList.maxByOrNull { it.getPrice() }
                        if (adCtrl != null) {
                            Log2.Logger.channel(StringLookup.decode("", ""))
                                .info(
                                    StringLookup.decode("", "") + adCtrl.adInfo.platformInfo?.platformId +
                                        StringLookup.decode("", "") + adCtrl.adInfo.modelId +
                                        StringLookup.decode("", "") + adCtrl.getPrice()
                                )
                            listener?.onAdLoaded(adCtrl)
                        } else {
                            // Reached when every load returned null or a non-controller.
                            listener?.onNoAd()
                        }
                    }
                }
            }
        })
    }

    /**
     * 获取广告 ID
     */
    fun getAdId(slotId: Int): Int? {
        // Width and height 0 are the size the no-size overloads pass through to the cache lookup.
        return getAdIdWithSize(slotId, 0, 0)
    }

    /**
     * 获取广告 ID（带尺寸参数）
     */
    fun getAdIdWithSize(slotId: Int, adWidth: Int, adHeight: Int): Int? {
        // Merges the slot's three lists in a fixed order: waterfall config, then parallel, then
        // bottom. Any null list is skipped.
        val adList = SlotCache.instance.getAdSlot(slotId)?.let { adSlotReq ->
            val adList = mutableListOf<AdConfig?>()
            adSlotReq.waterfallConfig?.waterfall?.let { adList.addAll(it) }
            adSlotReq.parallelConfig?.waterfall?.let { adList.addAll(it) }
            adSlotReq.bottomAd?.waterfall?.let { adList.addAll(it) }
            adList
        }
        // Covers both an unknown slot and a slot whose three lists are all empty.
        if (adList.isNullOrEmpty()) return null
        // Only the first merged entry is consulted. With waterfall [A, B] and parallel [C], A
        // alone decides. That entry may itself be null, in which case a null adId is passed on.
        val adData = adList.first()

        // The returned number comes from the flyweight cache's cached price for that ad id and
        // size, not from the slot config.
        return AdFlyweightCache.instance.getCachedPrice(
            adData?.adId,
            adWidth,
            adHeight
        )
    }

    /**
     * 判断是否有广告
     */
    fun hasAd(slotId: Int): Boolean {
        return hasAdWithSize(slotId, 0, 0)
    }

    /**
     * 判断是否有广告（带尺寸参数）
     */
    fun hasAdWithSize(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        // Uses the same three-list merge and first-entry rule as getAdIdWithSize, so readiness is
        // judged by that single entry.
        val adList = SlotCache.instance.getAdSlot(slotId)?.let { adSlotReq ->
            val adList = mutableListOf<AdConfig?>()
            adSlotReq.waterfallConfig?.waterfall?.let { adList.addAll(it) }
            adSlotReq.parallelConfig?.waterfall?.let { adList.addAll(it) }
            adSlotReq.bottomAd?.waterfall?.let { adList.addAll(it) }
            adList
        }
        if (adList.isNullOrEmpty()) return false
        val adData = adList.first()

        return AdFlyweightCache.instance.isLoaded(adData?.adId, adWidth, adHeight)
    }

    /**
     * 判断是否可以展示广告
     */
    fun canShowAd(slotId: Int): Boolean {
        return canShowAdWithSize(slotId, 0, 0)
    }

    /**
     * 判断是否可以展示广告（带尺寸参数）
     */
    fun canShowAdWithSize(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        // For the same arguments this gives the same answer as hasAdWithSize.
        val adList = SlotCache.instance.getAdSlot(slotId)?.let { adSlotReq ->
            val adList = mutableListOf<AdConfig?>()
            adSlotReq.waterfallConfig?.waterfall?.let { adList.addAll(it) }
            adSlotReq.parallelConfig?.waterfall?.let { adList.addAll(it) }
            adSlotReq.bottomAd?.waterfall?.let { adList.addAll(it) }
            adList
        }
        if (adList.isNullOrEmpty()) return false
        val adData = adList.first()

        return AdFlyweightCache.instance.isLoaded(adData?.adId, adWidth, adHeight)
    }

    /**
     * 加载广告
     */
    fun loadAds(
        slotId: Int,
        adReqKey: Int,
        adDataList: List<AdConfig>,
        parallelAdFlyweightCallback: FlyweightListener,
        adWidth: Int,
        adHeight: Int,
    ) {
        // One shared wrapper, built with the number of entries, receives every reload's result in
        // place of the caller's listener.
        val parallel = ParallelFlyweightListener(parallelAdFlyweightCallback, adDataList.size)
        adDataList.forEach {
            // Each entry's platformId is resolved through PlatformRegistry to build its record,
            // and every reload uses the same size.
            AdFlyweightCache.instance.reloadAd(
                AdSlotRecord(slotId, PlatformRegistry.getPlatform(it.platformId), it.adId, it.model),
                parallel,
                adWidth,
                adHeight
            )
        }
    }

    /**
     * 预加载广告
     */
    fun preloadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) {
        Log2.Logger.channel(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + slotId)
        // No listener is passed and the default scope is GlobalScope, so the load runs but its
        // outcome is not reported to the caller.
        requestAds(slotId, adWidth, adHeight)
    }

    /**
     * 挂起加载广告
     */
    suspend fun loadAdSuspend(
        slotId: Int,
        adWidth: Int,
        adHeight: Int,
        adData: AdConfig?,
    ): FlyweightAd? = suspendCoroutine { continuation ->
        if (slotId == 1010) {
            adEventCallback?.logEvent(StringLookup.decode("", ""))
        }
        Log2.Logger.channel(StringLookup.decode("", ""))
            .info(StringLookup.decode("", "") + slotId + StringLookup.decode("", "") + adData)

        // suspendCoroutine turns the cache callback into a return value: the coroutine stays
        // suspended until onFlyweightReady resumes it. Resuming a second time throws
        // IllegalStateException, so the cache must report once per reload.
        AdFlyweightCache.instance.reloadAd(
            adTrackData = AdSlotRecord(
                slotId,
                PlatformRegistry.getPlatform(adData?.platformId),
                adData?.adId,
                adData?.model
            ),
            adFlyweightCallback = object : FlyweightListener {
                override fun onFlyweightReady(adFlyweight: FlyweightAd?) {
                    // The price is logged only for controllers. Other results are logged without
                    // it, and both kinds are passed on unchanged, including null.
                    if (adFlyweight is BaseAdController) {
                        Log2.Logger.channel(StringLookup.decode("", ""))
                            .info(
                                StringLookup.decode("", "") + slotId + StringLookup.decode("", "") +
                                    adData?.model + StringLookup.decode("", "") + adFlyweight.getPrice()
                            )
                    } else {
                        Log2.Logger.channel(StringLookup.decode("", ""))
                            .info(StringLookup.decode("", "") + slotId + StringLookup.decode("", "") + adData?.model)
                    }
                    continuation.resume(adFlyweight)
                }
            },
            adWidth = adWidth,
            adHeight = adHeight
        )
    }

    /**
     * 获取广告事件回调
     */
    fun getAdEventCallback(): AdEventLogger? = adEventCallback

    /**
     * 设置广告事件回调
     */
    fun setAdEventCallback(adEventCallback: AdEventLogger) {
        // Replaces any logger set earlier, and the change is seen by every holder of the shared
        // instance.
        this.adEventCallback = adEventCallback
    }

    /**
     * 设置广告事件回调（可为空）
     */
    fun setAdEventCallbackOrNull(adEventCallback: AdEventLogger?) {
        // Passing null clears the logger, which stops all slot 1010 event logging.
        this.adEventCallback = adEventCallback
    }

    /**
     * 释放所有 Workshop
     * 清理所有广告加载器的 Workshop 资源
     */
    fun releaseWorkshops() {
        // Delegates to the registry; this manager keeps no workshop state of its own.
        AdWorkshopRegistry.releaseAll()
    }

    // requestAds, preloadAd, hasAdWithSize and releaseWorkshops under the other names the screens call them by.
    fun requestAds(slotId: Int, listener: AdLoadListener?, scope: CoroutineScope) = requestAds(slotId, 0, 0, listener, scope)

    fun requestAdsDefaults(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) =
        requestAds(slotId, adWidth, adHeight, listener, scope)

    fun showAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) =
        requestAds(slotId, adWidth, adHeight, listener, scope)

    fun loadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) =
        requestAds(slotId, adWidth, adHeight, listener, scope)

    fun loadBanner(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) =
        requestAds(slotId, adWidth, adHeight, listener, scope)

    fun requestFlyweightAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) =
        requestAds(slotId, adWidth, adHeight, listener, scope)

    fun preloadAdDefaults(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = preloadAd(slotId, adWidth, adHeight)

    fun preLoadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = preloadAd(slotId, adWidth, adHeight)

    fun fetchAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) =
        requestAds(slotId, adWidth, adHeight, listener, scope)

    fun preloadAds(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = preloadAd(slotId, adWidth, adHeight)

    fun updateAds(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = preloadAd(slotId, adWidth, adHeight)

    fun preload(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = preloadAd(slotId, adWidth, adHeight)

    /**
     * Nothing is stored here: the size is only passed to a preload for that slot.
     */
    fun setAdSize(slotId: Int, adWidth: Int, adHeight: Int) = preloadAd(slotId, adWidth, adHeight)

    fun isAdReady(slotId: Int, adWidth: Int, adHeight: Int) = hasAdWithSize(slotId, adWidth, adHeight)

    fun isReady(slotId: Int, adWidth: Int, adHeight: Int) = hasAdWithSize(slotId, adWidth, adHeight)

    fun isLoaded(slotId: Int, adWidth: Int, adHeight: Int) = hasAdWithSize(slotId, adWidth, adHeight)

    fun isAdAvailable(slotId: Int, adWidth: Int, adHeight: Int) = hasAdWithSize(slotId, adWidth, adHeight)

    fun preloadBanner(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = preloadAd(slotId, adWidth, adHeight)

    fun preloadAdSized(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = preloadAd(slotId, adWidth, adHeight)

    fun showSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = preloadAd(slotId, adWidth, adHeight)

    fun requestBanner(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) =
        requestAds(slotId, adWidth, adHeight, listener, scope)

    /**
     * Despite its name, refresh loads nothing; it only releases every workshop through the
     * registry.
     */
    fun refresh() = releaseWorkshops()
}
