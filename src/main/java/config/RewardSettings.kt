package config

import app.config2.ConfigCache

/** The app config's reward: the amount (in hundredths) the novice reward dialogs show. */
object RewardSettings {
    fun current() = Reward(ConfigCache.getEffectiveLimits().noviceRewardShow)

    class Reward(val rewardAmount: Int)
}
