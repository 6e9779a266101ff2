/*
 * Works like the other fetch callback: a loaded ad resumes the waiting coroutine with that ad, and
 * no ad resumes it with null.
 */
package ads.interstitial

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdFetchCallbackB(private val continuation: Continuation<FlyweightAd?>) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        continuation.resume(adFlyweight)
    }

    override fun onNoAd() {
        continuation.resume(null)
    }
}
