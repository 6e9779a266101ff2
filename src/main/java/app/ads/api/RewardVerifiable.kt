/*
 * Declares a way to register a callback for reward verification.
 */
package app.ads.api

interface RewardVerifiable {

    fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback)
}
