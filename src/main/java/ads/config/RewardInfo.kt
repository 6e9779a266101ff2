/*
 * Pairs a reward's name with its integer amount for the JSON converters.
 */
package ads.config

data class RewardInfo(val rewardName: String, val rewardAmount: Int) {

}
