/*
 * Contract for ad events: opened, loaded, failed with an ApiError, and tracked with identifiers,
 * price and activity time.
 */
package app.ads.api

import app.ad.error.ApiError

interface AdEventListener {
    fun onAdOpened()
    fun onAdLoaded()
    fun onAdFailed(adError: ApiError)
    fun onAdTracked(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    )
}
