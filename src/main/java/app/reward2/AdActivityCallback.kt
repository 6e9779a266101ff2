/*
 * When an activity attaches, asks the ad slot manager for ads on slot 1020, reporting to the
 * withdraw dialog's listener and tied to the promo dialog's lifecycle scope.
 */
package app.reward2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.loader.AdSlotManager
import app.config2.ActivityCallbacks.ActivityCallback

class AdActivityCallback(
    private val promoDialog: PromoDialog,
    private val dialog: WithdrawRewardDialog,
) : ActivityCallback {
    override fun onAttached(activity: FragmentActivity) {
        AdSlotManager.lazyInstance.requestAds(
            slotId = 1020,
            listener = dialog.RewardAdListener(),
            scope = promoDialog.lifecycleScope,
        )
    }
}
