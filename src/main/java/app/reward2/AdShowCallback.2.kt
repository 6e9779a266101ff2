/*
 * Shows a loaded ad inside the withdraw dialog's ad container using the promo dialog's activity,
 * with no callback; onNoAd does nothing.
 */
package app.reward2

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener

class AdShowCallback(
    private val promoDialog: PromoDialog,
    private val dialog: WithdrawRewardDialog,
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        adFlyweight.show(promoDialog.requireActivity(), dialog.binding.adContainer, null)
    }

    override fun onNoAd() { }
}
