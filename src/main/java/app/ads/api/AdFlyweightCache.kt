/*
 * Keeps one ad object per platform ad id and size in a shared concurrent map, so callers reuse a
 * loaded ad instead of loading it again. getOrCreate asks the platform's workshop for an ad and
 * caches the result, storing a FailedAd when that step fails. loadAndCache and reloadAd build on
 * getOrCreate and report results through a FlyweightListener, with reloadAd picking reuse, waiting
 * or reloading from the cached controller's priority. A background coroutine started by the
 * constructor regularly removes entries that isAvailable flags, and the entries are shared by
 * every caller of the singleton.
 */
package app.ads.api

import Log2.Logger
import android.os.SystemClock
import app.ad.error.ApiError
import app.ad.error.ErrorCode7001
import app.ad.error.ErrorCode7003
import app.ad.error.ErrorCodeLoadFailed
import app.config.AppContextUtil
import app.config.ConfigText
import app.text2.StringLookup
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Every construction starts its own cleanup loop, so callers share state only when they go through
 * the companion's instance.
 */
class AdFlyweightCache {

    // 线程安全的缓存容器
    val cache = ConcurrentHashMap<String, FlyweightAd?>()

    /**
     * After a first 30 000 ms wait, each pass removes every entry for which isAvailable returns
     * true, then waits again, on the IO dispatcher with no exit from the loop.
     */
    init {
        // 每30秒清理一次缓存
        val mutex = Mutex()
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    delay(CLEANUP_INTERVAL_MILLIS)
                    while (true) {
                        val iterator = cache.entries.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            if (isAvailable(entry.value)) {
                                iterator.remove()
                            }
                        }
                        delay(CLEANUP_INTERVAL_MILLIS)
                    }
                }
            }
        }
    }

    /**
     * Returns true when the entry should be evicted, not when the ad can be used. It returns false
     * only for a non-null ad younger than 3 000 000 ms that is not a BaseAdController with
     * priority 3 to 6. For example, an ad loaded 10 minutes ago with priority 2 is kept. A null
     * entry, or a fresh controller with priority 4, returns true without being destroyed.
     */
    fun isAvailable(adFlyweight: FlyweightAd?): Boolean {
        if (adFlyweight != null && SystemClock.elapsedRealtime() - adFlyweight.loadTime < MAX_AGE_MILLIS && (adFlyweight !is BaseAdController || adFlyweight.priority !in arrayOf(
                3,
                4,
                5,
                6
            ))
        ) {
            return false
        }
        // Only ads at or past the age limit, or controllers with priority 5, are destroyed here
        // before the caller drops them.
        if ((adFlyweight != null && SystemClock.elapsedRealtime() - adFlyweight.loadTime >= MAX_AGE_MILLIS) || (adFlyweight is BaseAdController && adFlyweight.priority == 5)) {
            Logger.withTag(StringLookup.resolve("", "")).warn(StringLookup.resolve("", "") + adFlyweight + StringLookup.resolve("", "") + adFlyweight?.priority)
            adFlyweight?.destroy()
        }
        return true
    }

    // 获取或创建广告时, 接受AdInfo作为参数
    fun getOrCreate(adInfo: AdRequestInfo): FlyweightAd? {
        // Key format is id_width_height, so id "abc" at 320x50 gives "abc_320_50" and a null id
        // gives "null_320_50". The other methods build keys the same way and must stay in step
        // with this one.
        val key = adInfo.platformAdId + "_" + adInfo.adWidth + "_" + adInfo.adHeight
        // Failures are cached as FailedAd too, so later calls return the same failure until the
        // entry is removed.
        if (!cache.containsKey(key)) {
            val workshop = AdWorkshopRegistry.getAdWorkshop(adInfo.platformInfo?.platformId)
            if (workshop == null) {
                Logger.withTag(StringLookup.resolve("", "")).error(StringLookup.resolve("", "") + adInfo.platformInfo?.platformId)
                cache.put(key, FailedAd(ErrorCode7001()))
            } else {
                // 确保Workshop已初始化
                if (!workshop.secondaryInitialized || !workshop.secondaryInitialized) {
                    // Initialization has to finish before loadAd is called on this workshop.
                    workshop.initialize(AppContextUtil.context)
                }

                Logger.withTag(StringLookup.resolve("", "")).debug(StringLookup.resolve("", "") + workshop::class.simpleName)
                val newAd = workshop.loadAd(adInfo)
                if (newAd == null) {
                    Logger.withTag(StringLookup.resolve("", "")).error(StringLookup.resolve("", "") + adInfo.modelId)
                    cache.put(key, FailedAd(ErrorCodeLoadFailed()))
                } else {
                    cache.put(key, newAd)
                    Logger.withTag(StringLookup.resolve("", "")).debug(StringLookup.resolve("", "") + newAd::class.simpleName + StringLookup.resolve("", "") + adInfo)
                }
            }
        }
        return cache[key]
    }

    // 检查缓存中广告的价格
    fun getCachedPrice(platformAdId: String?, adWidth: Int, adHeight: Int): Int? {
        val key = platformAdId + "_" + adWidth + "_" + adHeight
        val ad = cache[key]
        // Gives null when the key is absent or the cached ad is not a BaseAdController, such as a
        // FailedAd.
        return (ad as? BaseAdController)?.price
    }

    // 检查广告是否已加载
    fun isLoaded(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val key = platformAdId + "_" + adWidth + "_" + adHeight
        val ad = cache[key]
        // Priority 2 is what reloadAd also treats as ready to hand out directly.
        return ad != null && ad.priority == 2
    }

    // 检查广告是否正在加载
    fun isLoading(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val key = platformAdId + "_" + adWidth + "_" + adHeight
        val ad = cache[key]
        // Priority 1 matches the reloadAd branch that only attaches a callback and waits.
        return ad != null && ad.priority == 1
    }

    // 获取或创建广告并开始加载, 结果通过回调返回, 并写入缓存
    fun loadAndCache(adTrackData: AdSlotRecord, flyweightCallback: FlyweightListener?, adWidth: Int, adHeight: Int): FlyweightAd? {
        // The fifth argument is always an empty string here.
        val adInfo = AdRequestInfo(
            adTrackData.slotId,
            adTrackData.platformInfo,
            adTrackData.platformAdId,
            adTrackData.modelId?.toInt(),
            "",
            adWidth,
            adHeight
        )
        val flyweight = getOrCreate(adInfo)
        if (flyweight == null) {
            // A null from getOrCreate is reported as a FailedAd carrying ErrorCode7003.
            flyweightCallback?.onFlyweightReady(FailedAd(ErrorCode7003()))
        } else {
            if (flyweight is BaseAdController) {
                // The callback is registered before onAdShown is triggered so the outcome has a
                // listener to reach. Success hands back the controller, and an error is wrapped in
                // FailedAd.
                flyweight.addLoadCallback(object : AdShowCallback {
                    override fun onAdShown() {
                        flyweightCallback?.onFlyweightReady(flyweight)
                    }

                    override fun onAdError(adError: ApiError) {
                        flyweightCallback?.onFlyweightReady(FailedAd(adError))
                    }
                })
                flyweight.onAdShown()
            } else {
                flyweightCallback?.onFlyweightReady(flyweight)
            }
        }
        // Writes back under the same key that getOrCreate used.
        cache[adTrackData.platformAdId + "_" + adWidth + "_" + adHeight] = flyweight
        return flyweight
    }

    // 按缓存中广告的状态复用、等待或重新加载广告
    fun reloadAd(
        adTrackData: AdSlotRecord,
        adFlyweightCallback: FlyweightListener,
        adWidth: Int,
        adHeight: Int
    ) {
        val key = adTrackData.platformAdId + "_" + adWidth + "_" + adHeight
       // isAvailable may destroy the entry before it is dropped. This makes every path below work
       // with an ad that passed the age and priority check.
       if(isAvailable(cache[key])) {
           cache.remove(key)
       }
        val flyweight: FlyweightAd? = cache[key]

        // 情况1: 缓存为空 - 创建新广告
        if (flyweight == null) {
            Logger.withTag(StringLookup.resolve("", "")).debug(ConfigText.buildText("", "", StringBuilder(), key))
            loadAndCache(adTrackData, adFlyweightCallback, adWidth, adHeight)
            return
        }

        if (flyweight is BaseAdController) {
            Logger.withTag(StringLookup.resolve("", "")).debug(StringLookup.resolve("", "") + key + StringLookup.resolve("", "") + flyweight.priority)
            // A priority value outside 0 to 6 matches no branch, and the listener is never called.
            when (flyweight.priority) {
                0 -> {
                    flyweight.addLoadCallback(object : AdShowCallback {
                        override fun onAdShown() {
                            adFlyweightCallback.onFlyweightReady(flyweight)
                        }

                        override fun onAdError(adError: ApiError) {
                            adFlyweightCallback.onFlyweightReady(FailedAd(adError))
                        }
                    })
                    // Priority 0 is the only state where this method both attaches a listener and
                    // triggers onAdShown.
                    flyweight.onAdShown()
                }

                // The controller is already in progress, so only a listener is added.
                1 -> {
                    flyweight.addLoadCallback(object : AdShowCallback {
                        override fun onAdShown() {
                            adFlyweightCallback.onFlyweightReady(flyweight)
                        }

                        override fun onAdError(adError: ApiError) {
                            adFlyweightCallback.onFlyweightReady(FailedAd(adError))
                        }
                    })
                }

                2 -> {
                    adFlyweightCallback.onFlyweightReady(flyweight)
                }

                // The stale entry is removed first, otherwise getOrCreate would find the key and
                // return the old object.
                3, 4 -> {
                    // 移除无效广告并加载新广告
                    cache.remove(key)
                    loadAndCache(adTrackData, adFlyweightCallback, adWidth, adHeight)
                }

                5, 6 -> {
                    // 移除无效广告并加载新广告
                    cache.remove(key)
                    loadAndCache(adTrackData, adFlyweightCallback, adWidth, adHeight)
                }
            }
        } else {
            // 不支持生命周期的广告直接返回
            Logger.withTag(StringLookup.resolve("", "")).error(StringLookup.resolve("", "") + key + StringLookup.resolve("", "") + flyweight)
            // Ads that are not BaseAdController, including cached FailedAd values, are passed back
            // as they are.
            adFlyweightCallback.onFlyweightReady(flyweight)
        }
    }

    companion object {
        @JvmStatic
        val instance: AdFlyweightCache by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AdFlyweightCache()
        }
        /**
         * 50 × 60 × 1000 = 3 000 000 ms, the age at which isAvailable destroys and evicts an ad.
         */
        const val MAX_AGE_MILLIS = 50 * 60 * 1000L // 50分钟转换为毫秒
        /**
         * 30 × 1000 = 30 000 ms between cleanup passes.
         */
        const val CLEANUP_INTERVAL_MILLIS = 30 * 1000L // 30秒转换为毫秒
    }
}
