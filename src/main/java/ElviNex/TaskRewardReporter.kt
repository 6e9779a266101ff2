/*
 * Credits task rewards to the wallet and announces them on the event bus, using the configured
 * policy, a cached flag and a cached counter.
 */
package ElviNex

import cache.CacheManager
import core.EventBus
import core.ServiceLocator
import app.events.AdEvent
import app.ralvito.TaskManager
import ads.interstitial.TaskStatusStore
import text.StringLookup
import app.reward2.WalletManager

internal class TaskRewardReporter : TaskManager {
    private val flagKey = StringLookup.decode("", "")
    private val countKey = StringLookup.decode("", "")
    override val progress: Float get() = ConfiguredTaskRewardPolicy.getRewardRatio()

    override fun reportCompletion(isLong: Boolean, isCompeted: Boolean, serverTaskParams: AdEvent?) {
        TaskStatusStore.clearPending()

        // An uncompleted task credits nothing, but the event is still posted with a reward of 0.
        val finalReward = if (isCompeted) ConfiguredTaskRewardPolicy.getReward(isLong) else 0
        WalletManager.amountFlow.value += finalReward

        // Clearing the flag makes isTaskFinished return false until the flag is set again; an
        // absent flag reads as true.
        CacheManager.getStore().setFlag(flagKey, false)

        val rewardEvent = TaskReward(finalReward)
        ServiceLocator.get(EventBus::class.java).post(TaskReward::class.java.name, rewardEvent, 0L)
    }

    fun getPolicy(): TaskRewardPolicy = ConfiguredTaskRewardPolicy

    override fun submitTaskPosition(taskPosition: String, serverTaskParams: AdEvent?) {
        val taskNum = CacheManager.getStore().getInt(countKey, 0)
        // 实时更新统计信息到 Cache
        CacheManager.getStore().setInt(countKey, taskNum + 1)
        // The count read before the increment is used, so the first submission is priced at count
        // 0.
        val reward = ConfiguredTaskRewardPolicy.getRewardByTaskCount(taskNum)
        WalletManager.amountFlow.value += reward

        val positionEvent = TaskPositionReward(taskPosition, reward)
        ServiceLocator.get(EventBus::class.java)
            .post(TaskPositionReward::class.java.name, positionEvent, 0L)
    }

    override fun isTaskFinished(): Boolean = CacheManager.getStore().getFlag(flagKey, true)
}
