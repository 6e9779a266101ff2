/*
 * Reports completion as false, then stamps the wallet's last update with time elapsed since sync.
 */
package ads.interstitial

import app.reward2.WalletManager
import app.store2.TimeSource
import app.ralvito.AppServices

class RewardInitAction {
    suspend operator fun invoke() {
        AppServices.reportCompletion(false)
        WalletManager.setLastUpdateTime(TimeSource.elapsedSinceSync())
    }
}
