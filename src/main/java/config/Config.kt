package config

import app.config2.ConfigCache
import app.config2.NoviceRewardConfig

/** The reward limits of the app config (ConfigCache) under the names the task reward policy reads. */
object Config {
    val instance get() = this

    fun getEffectiveLimits() = Limits(ConfigCache.getEffectiveLimits())

    class Limits(config: NoviceRewardConfig) {
        val primaryLimit = config.noviceDoubleRewardGet
        val secondaryLimit = config.noviceRewardGet
        val rewardLimit = config.rewardCeilingValue
        val rewardRatio = config.tokenRate.toFloat()
    }
}
