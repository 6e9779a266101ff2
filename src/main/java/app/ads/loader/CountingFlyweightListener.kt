/*
 * Merges the callbacks of several ad requests into one FlyweightListener, sharing mutable count
 * and forwarded flags across calls. A BaseAdController result counts as success. Any other value,
 * including null, counts as a failure. The first success goes through and later ones are logged
 * and dropped. When failures reach listSize, a FailedAd carrying NoFillError is sent.
 */
package app.ads.loader

import app.ads.api.BaseAdController
import app.ads.api.FailedAd
import app.ads.api.FlyweightAd
import app.ads.api.FlyweightListener
import app.ads.error.NoFillError
import app.log.Log2

/**
 * Forwards the first loaded ad controller only; reports a no-fill once all [listSize] requests have failed.
 */
class CountingFlyweightListener(private val callback: FlyweightListener, private val listSize: Int) : FlyweightListener {
    /**
     * Failures seen so far. Only non-controller callbacks raise it.
     */
    private var count: Int = 0
    private var forwarded = false

    override fun onFlyweightReady(adFlyweight: FlyweightAd?) {
        // Null and any FlyweightAd that is not a BaseAdController both take the failure branch
        // below.
        if (adFlyweight is BaseAdController) {
            if (!forwarded) {
                Log2.Logger.tag(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                    .message(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + count + '.')
                callback.onFlyweightReady(adFlyweight)
                // Set after delivery, so every later controller only logs.
                forwarded = true
            } else {
                Log2.Logger.tag(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                    .message(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
            }
        } else {
            count++
            Log2.Logger.tag(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                .message(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + count + ',')
            // Equality rather than >= sends the no-fill at most once. With listSize 3 it fires on
            // the third failure, while a listSize of 0 or less never fires.
            if (count == listSize) {
                Log2.Logger.tag(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                    .message(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                callback.onFlyweightReady(FailedAd(NoFillError()))
            }
        }
    }

}
