/*
 * Implements every AdEventListener method as a no-op, so subclasses override only the ad events
 * they need.
 */
package app.ads.api

import app.ad.error.ApiError

open class AdEventAdapter: AdEventListener {
    override fun onAdOpened() {}
    override fun onAdLoaded() {}
    override fun onAdFailed(adError: ApiError) {}
    override fun onAdTracked(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {}
}
