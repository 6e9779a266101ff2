/*
 * Reports whether showing an ad succeeded or ended with an ApiError.
 */
package app.ads.api

import app.ad.error.ApiError

interface AdShowCallback {
    fun onAdShown()

    fun onAdError(adError: ApiError)
}
