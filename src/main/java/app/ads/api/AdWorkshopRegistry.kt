/*
 * Keeps process-wide maps from platform ID to an ad loader and to a deferred content task.
 * Registering an ID that is already present is ignored, so the first entry stays. Lookups return
 * null for a null or unknown ID.
 */
package app.ads.api

import app.init.DeferredInitTask
import java.util.concurrent.ConcurrentHashMap

/**
 * 广告平台Workshop工作台
 */
object AdWorkshopRegistry {
    val adWorkshops: ConcurrentHashMap<Int, BaseAdLoader> = ConcurrentHashMap()
    val contentWorkshops: ConcurrentHashMap<Int, DeferredInitTask> = ConcurrentHashMap()

    /**
     * 注册内容Workshop
     * @param platformId 广告平台ID
     * @param contentWorkshop 内容Workshop
     */
    fun registerContentWorkshop(platformId: Int, contentWorkshop: DeferredInitTask) {
        if (!contentWorkshops.containsKey(platformId)) {
            contentWorkshops[platformId] = contentWorkshop
        }
    }

    /**
     * 注册广告Workshop
     * @param platformId 广告平台ID
     * @param adWorkshop 广告Workshop
     */
    fun registerAdWorkshop(platformId: Int, adWorkshop: BaseAdLoader) {
        if (!adWorkshops.containsKey(platformId)) {
            adWorkshops[platformId] = adWorkshop
        }
    }

    /**
     * 释放广告Workshop
     */
    fun releaseAll() {
        // Resets only the loaders registered under IDs 1002, 1001 and 1003, in that order. An ID
        // with no loader is skipped, and loaders under other IDs are not touched.
        adWorkshops[1002]?.onReset()
        adWorkshops[1001]?.onReset()
        adWorkshops[1003]?.onReset()
    }

    /**
     * 获取内容Workshop
     * @param platformId 广告平台ID
     * @return 内容Workshop
     */
    fun getContentWorkshop(platformId: Int?): DeferredInitTask? {
        // A null ID returns null without a lookup, because ConcurrentHashMap rejects null keys.
        return platformId?.let { contentWorkshops[it] }
    }

    /**
     * 获取广告Workshop
     * @param platformId 广告平台ID
     * @return 广告Workshop
     */
    fun getAdWorkshop(platformId: Int?): BaseAdLoader? {
        return platformId?.let { adWorkshops[it] }
    }
}
