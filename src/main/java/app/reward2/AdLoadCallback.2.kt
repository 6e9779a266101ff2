/*
 * Handles the loader's result for the wallet screen, and dismisses the hint dialog in both cases.
 */
package app.reward2

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener as LoaderAdLoadListener
import app.logging.AnalyticsLogger
import app.logging.ToastHelper

class AdLoadCallback(private val coinWallet: CoinWalletActivity) : LoaderAdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        coinWallet.dismissHintDialog()
        // Shows the ad inside the wallet's ad container, and AdLoadListener receives its later
        // display events.
        adFlyweight.show(
            coinWallet,
            coinWallet.binding.adContainer,
            AdLoadListener(coinWallet)
        )
    }

    override fun onNoAd() {
        AnalyticsLogger.log("", "", ToastHelper)
        coinWallet.dismissHintDialog()
    }
}
