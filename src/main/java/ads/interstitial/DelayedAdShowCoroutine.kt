/*
 * Must be invoked from a coroutine, because it suspends for five seconds first. Then, in the
 * branch below, it sends an error event and asks AdSlotManager for ads in slot 1024, handing them
 * to AdReadyCallback to show on the fragment.
 */
package ads.interstitial

import androidx.lifecycle.lifecycleScope
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.dialog.NetworkUtils
import app.text2.StringLookup
import kotlinx.coroutines.delay

class DelayedAdShowCoroutine(private val fragment: RewardDialogFragment) {
    
    suspend operator fun invoke() {
        // Wait 5 seconds before requesting delayed ad
        delay(5000)
        
        if (!NetworkUtils.isOnline()) {
            Analytics.sendErrorEvent(fragment.screenName() + StringLookup.lookup("", ""))
            
            AdSlotManager.instance.requestAds(
                slotId = 1024,
                listener = AdReadyCallback(fragment),
                scope = fragment.lifecycleScope
            )
        }
    }
}
