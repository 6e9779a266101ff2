/*
 * Read-only reward settings as plain integers; hugeCashItems can be null, not only an empty list.
 */
package app.config2

data class NoviceRewardConfig(
    val noviceRewardShow: Int,
    val noviceRewardGet: Int,
    val noviceDoubleRewardShow: Int,
    val noviceDoubleRewardGet: Int,
    val rewardCeilingValue: Int,
    val hugeCashItems: List<Int>?,
    val tokenRate: Int
)
