/*
 * Reports task completion as false, then stores the server clock's time since sync as the wallet's
 * last update time.
 */
package ads.interstitial

import app.reward2.WalletManager
import app.store2.TimeSource
import app.ralvito.TaskManagerImpl

suspend fun AdSdkInitCoroutine() {
    TaskManagerImpl.reportCompletion(false)


    WalletManager.instance.setLastUpdateTime(TimeSource.ServerClock.elapsedSinceSync())
}
