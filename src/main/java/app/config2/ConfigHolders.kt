package app.config2

import com.google.gson.Gson

// The app config that ConfigCache keeps, under the other names the code reads it by
object ConfigStore {
    val instance = ConfigCache
    // The novice reward (in hundredths) as the ad splash reads it
    val effectiveLimits get() = ConfigCache.getEffectiveLimits().let { Limit(it.noviceRewardShow) }
    class Limit(val limit: Int)
}

// The novice reward the reward dialogs show (in hundredths) and the rate it is shown over
object ConfigManager {
    val splitDividend get() = ConfigCache.getEffectiveLimits().let { SplitDividend(it.noviceRewardShow, it.tokenRate) }

    class SplitDividend(val current: Int, val divisor: Int)
}

object ConfigHolder {
    val instance = this
    // The novice reward (in hundredths) as the novice reward dialog reads it
    fun getEffectiveLimits() = ConfigCache.getEffectiveLimits().let { NoviceReward(it.noviceRewardShow) }
    class NoviceReward(val amount: Int)
    val config: AppConfig? get() = ConfigCache.getConfig()
}

/** Reads the config document (JSON, keys as AppConfig names them). */
object ConfigParser {
    fun parse(document: String?): AppConfig? = Gson().fromJson(document, AppConfig::class.java)
}
