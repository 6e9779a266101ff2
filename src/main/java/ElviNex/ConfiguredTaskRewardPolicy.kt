/*
 * Computes task and ad reward amounts from the effective limits in Config, treating any limit of
 * zero as unset and substituting a built-in default. Each call re-reads the limits, so Config
 * changes take effect on the next call.
 */
package ElviNex

import config.Config
import ralvito.RalviToStore

internal object ConfiguredTaskRewardPolicy : TaskRewardPolicy {
    override fun getRewardRatio(): Float {
        val limits = Config.instance.getEffectiveLimits()
        // A zero ratio counts as unset, so 100 is returned instead.
        return if (limits.rewardRatio == 0f) DefaultRewardRatio else limits.rewardRatio
    }

    override fun getReward(isLong: Boolean): Int =
        if (isLong) {
            // For a long task that the store reports as not finished, the reward is the primary
            // amount minus the secondary amount; with the defaults that is 1332 - 666 = 666.
            if (RalviToStore.instance.isTaskFinished()) {
                val limits = Config.instance.getEffectiveLimits()
                if (limits.primaryLimit == 0) DefaultLongReward else limits.primaryLimit
            } else {
                val settings = Config.instance
                val limits = settings.getEffectiveLimits()
                val interstitialEarned =
                    if (limits.primaryLimit == 0) DefaultLongReward else limits.primaryLimit
                val bannerLimits = settings.getEffectiveLimits()
                val bannerEarned =
                    if (bannerLimits.secondaryLimit == 0) DefaultShortReward else bannerLimits.secondaryLimit
                interstitialEarned - bannerEarned
            }
        } else {
            val limits = Config.instance.getEffectiveLimits()
            if (limits.secondaryLimit == 0) DefaultShortReward else limits.secondaryLimit
        }

    /**
     * Scales what remains of the reward limit after the primary amount by a per-mille multiplier
     * that drops as the completed count grows; with the defaults, 5000 - 1332 = 3668, and a count
     * of 0 gives 3668 * 133 / 1000 = 487 after truncation.
     */
    override fun getRewardByTaskCount(completeTaskNum: Int): Int {
        val limits = Config.instance.getEffectiveLimits()
        var factor =
            getRewardLimit() -
                (if (limits.primaryLimit == 0) DefaultLongReward else limits.primaryLimit)

        // Multipliers are per mille of the remaining limit.
        when {
            completeTaskNum < 3 -> factor *= 133
            completeTaskNum < 6 -> factor *= 73
            completeTaskNum < 10 -> factor *= 28
            completeTaskNum < 14 -> factor *= 13
            completeTaskNum < 18 -> factor *= 5
            // From 22 completions on, the reward is fixed at 1 whatever the limits are.
            completeTaskNum >= 22 -> return 1
        }
        return (factor / 1000f).toInt()
    }

    /**
     * Random integer from 1 to 10 inclusive.
     */
    override fun getBaseReward(): Int = (1..10).random()

    override fun getRewardLimit(): Int {
        val limits = Config.instance.getEffectiveLimits()
        return if (limits.rewardLimit == 0) DefaultRewardLimit else limits.rewardLimit
    }

    private const val DefaultRewardRatio = 100f
    private const val DefaultLongReward = 1332
    private const val DefaultShortReward = 666
    private const val DefaultRewardLimit = 5000
}
