/*
 * Waits one second, then shows the ad over the dialog's layout in the currently tracked activity,
 * with an AdCloseListener; if no activity is current, nothing is shown.
 */
package ads.interstitial

import kotlinx.coroutines.delay

suspend fun showAdAfterDelay (adFlyweight: app.ads.api.FlyweightAd,dialog:NoviceRewardDialog){
    delay(1000)
    app.config2.ActivityCallbacks.ActivityTracker.instance.currentActivity?.let {
        adFlyweight.show(
            it, dialog.binding.layout,
            AdCloseListener(
                dialog = dialog,
                activity = it
            )
        )
    }
}
