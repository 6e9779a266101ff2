/*
 * Keeps player state in one singleton: the balance lives in WalletManager's flow, while the
 * completed-task count and a boolean flag are read from CacheManager. rewardTier maps the stored
 * task count to a tier, and task rewards come from ConfiguredTaskRewardPolicy.
 */
package app.pool

import app.cache.CacheManager
import app.reward2.WalletManager
import ElviNex.ConfiguredTaskRewardPolicy
import app.text2.StringLookup

object GameState {
    private val MONEY_KEY = StringLookup.resolve("", "")

    private val TASK_KEY = StringLookup.resolve("", "")

    private val FLAG_KEY = StringLookup.resolve("", "")

    var nickname: String = StringLookup.resolve("", "")
    var avatarUrl: String = StringLookup.resolve("", "")

    /**
     * Narrows the amount to Int and adds it to the wallet flow's current value.
     */
    fun addMoney(addMoney: Long) {
        WalletManager.amountFlow.value = WalletManager.amountFlow.value + addMoney.toInt()
    }

    val money: Long
        get() {
            // Multiplying by 1L widens the wallet value to Long.
            return 1L * WalletManager.amountFlow.value
        }

    /**
     * 金额是否达到 50000
     */
    fun hasEnoughMoney(): Boolean = money >= 50000

    val completedTaskCount: Int
        get() {
            return CacheManager.getInstance().getInt(StringLookup.resolve("", ""), 0)
        }

    /**
     * Reads true until clearFlag stores false.
     */
    val isFlagEnabled: Boolean
        get() = CacheManager.getInstance().getBoolean(FLAG_KEY, true)

    val rewardTier: Int
        get() {
            val count = completedTaskCount
            // Branches are checked in order, so 1800 falls into 1201..1800 and gives 14. For
            // example, 7 gives 4, and negative counts reach else and give 1.
            return when (count) {
                0 -> 1
                in 1..2 -> 2
                in 3..5 -> 3
                in 6..10 -> 4
                in 11..20 -> 5
                in 21..50 -> 6
                in 51..100 -> 7
                in 101..200 -> 8
                in 201..320 -> 9
                in 321..470 -> 10
                in 471..600 -> 11
                in 601..800 -> 12
                in 801..1200 -> 13
                in 1201..1800 -> 14
                in 1800..3000 -> 15
                else -> if (count > 3000) 16 else 1
            }
        }

    fun clearFlag() {
        CacheManager.getInstance().putBoolean(FLAG_KEY, false)
    }

    fun getTaskReward(completeTaskNum: Int): Int {
        return ConfiguredTaskRewardPolicy.getRewardByTaskCount(completeTaskNum)
    }

}
