package ads.interstitial

import app.reward2.WalletManager
import app.store2.TimeSource
import app.ralvito.RalviTo

suspend fun AdSdkInitCoroutine() {
    RalviTo.instance.resetTasks(false)


    WalletManager.instance.setLastUpdateTime(TimeSource.ServerClock.elapsedSinceSync())
}
