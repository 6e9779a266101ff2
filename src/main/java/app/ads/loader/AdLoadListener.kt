/*
 * Receives the outcome of one ad request: a loaded FlyweightAd, or notice that none came.
 */
package app.ads.loader

import app.ads.api.FlyweightAd

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: FlyweightAd)
    fun onNoAd()
}
