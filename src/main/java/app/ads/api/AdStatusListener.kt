package app.ads.api

import app.ad.error.ApiError

/** A show callback under other names: onAdClicked is onAdOpened (the click the ad reports when shown), onAdError onAdFailed. */
interface AdStatusListener : AdEventListener {
    fun onAdClicked()
    fun onAdError(adError: ApiError)
    override fun onAdOpened() = onAdClicked()
    override fun onAdFailed(adError: ApiError) = onAdError(adError)
}
