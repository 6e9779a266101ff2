/*
 * Supplies fixed reward values that do not depend on configuration, plus a tiered, slightly
 * randomized amount for each completed-task count.
 */
package ElviNex

internal object DefaultTaskRewardPolicy : TaskRewardPolicy {
    override fun getRewardRatio(): Float = 100f

    override fun getReward(isLong: Boolean): Int = 8888

    override fun getRewardByTaskCount(completeTaskNum: Int): Int {
        // Reward tiers shrink as more tasks are completed.
        return when {
            // Each tier steps down per completion and adds random jitter, so a count of 0 gives
            // 1780 to 1790. From 39 on, the step uses the count modulo 10, so 50 gives 58 or 59.
            completeTaskNum < 9 -> 1700 + (8 - completeTaskNum) * 10 + (0..10).random()
            completeTaskNum < 14 -> 1100 + (13 - completeTaskNum) * 10 + (0..10).random()
            completeTaskNum < 18 -> 600 + (17 - completeTaskNum) * 5 + (0..10).random()
            completeTaskNum < 25 -> 400 + (24 - completeTaskNum) * 8 + (0..5).random()
            completeTaskNum < 39 -> 200 + (38 - completeTaskNum) * 4 + (0..3).random()
            completeTaskNum < 89 -> 50 + (88 - completeTaskNum) % 10 + (0..1).random()
            completeTaskNum < 159 -> 10 + (158 - completeTaskNum) % 10 + (0..1).random()
            else -> 1
        }
    }

    override fun getBaseReward(): Int = 1
    override fun getRewardLimit(): Int = 50000
}
