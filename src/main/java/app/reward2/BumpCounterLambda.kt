/*
 * Callback that, when the task position is non-empty, stores the wallet's ad count plus one in the
 * cache manager.
 */
package app.reward2

import app.reward2.AppExecutors
import ElviNex.TaskPositionReward
import app.text2.StringLookup

object BumpCounterLambda : (TaskPositionReward) -> Unit {
    override fun invoke(position: TaskPositionReward) {
        // An empty task position leaves the cached value untouched.
        if (position.taskPosition.isNotEmpty()) {
            val updated = WalletManager.instance.getAdCount() + 1
            AppExecutors.cacheManager().put(StringLookup.lookup("", ""), updated)
        }
    }
}
