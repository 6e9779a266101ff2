/*
 * Callback that stores the wallet's ad count plus two in the cache manager for every task reward,
 * regardless of content.
 */
package app.reward2

import app.reward2.AppExecutors
import ElviNex.TaskReward
import app.text2.StringLookup

object TaskRewardLambda : (TaskReward) -> Unit {
    override fun invoke(reward: TaskReward) {
        val updated = WalletManager.instance.getAdCount() + 2
        AppExecutors.cacheManager().put(StringLookup.lookup("", ""), updated)
    }
}
