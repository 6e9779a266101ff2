/*
 * Callback that receives a FlyweightAd when ready; the value may be null.
 */
package app.ads.api

interface FlyweightListener {
    fun onFlyweightReady(adFlyweight: FlyweightAd?)
}
