/*
 * Defines the reward amounts and limits that a task reward source must supply.
 */
package ElviNex

interface TaskRewardPolicy {
    fun getRewardRatio(): Float

    fun getReward(bonus: Boolean): Int

    fun getRewardByTaskCount(completeTaskNum: Int): Int

    fun getBaseReward(): Int

    fun getRewardLimit(): Int
}
