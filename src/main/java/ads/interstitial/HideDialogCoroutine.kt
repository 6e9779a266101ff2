/*
 * Invoking it finishes the default task as successful, then stores TimeSource's elapsed-since-sync
 * value as the wallet's last update time.
 */
package ads.interstitial

import app.reward2.WalletManager
import app.store2.TimeSource
import app.ralvito.AppServices

object HideDialogCoroutine :()-> Unit {
    override  operator fun invoke() {
        AppServices.TaskManager.finishDefault(success = true)
        WalletManager.instance.setLastUpdateTime(TimeSource.instance.elapsedSinceSync())
    }
}
