/*
 * Declares the ad callbacks a listener must implement; ClusterConfig holds one, nullable, set
 * through its Builder's withTrackListener. None of the eight methods has a default body, so every
 * implementer supplies all of them.
 */
package app.config

import android.app.Activity

/**
 * Hears every step of an ad's life (load, loaded, shown, clicked, closed, failed) for the app's reports.
 */
interface TrackListener {
    /**
     * Takes only slot and model ids; the activity may be null.
     */
    fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?)

    fun onAdClose(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String,
    )

    fun onAdPlayComplete(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String,
    )

    /**
     * contentMap may be null, so an implementer must handle its absence.
     */
    fun onAdReward(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String,
    )

    /**
     * Carries no requestId, timing or result, unlike close, click and reward.
     */
    fun onAdLoad(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
    )

    fun onAdClick(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String,
    )

    /**
     * Has result and timeLength but, unlike onAdClose, no requestId or activity.
     */
    fun onAdFinish(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
    )

    /**
     * Drops the waterfall ids; two numeric codes and a message describe the failure instead.
     */
    fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String,
    )
}
