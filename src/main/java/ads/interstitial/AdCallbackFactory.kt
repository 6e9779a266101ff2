/*
 * Builds a new AdLoadingCallback on every call, acting as a factory function.
 */
package ads.interstitial

import app.loading.AdLoadingCallback

object AdCallbackFactory : () -> AdLoadingCallback {
    override fun invoke(): AdLoadingCallback {
        return AdLoadingCallback()
    }
}
