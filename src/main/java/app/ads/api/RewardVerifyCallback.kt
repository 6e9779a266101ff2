/*
 * Declares a single no-argument callback, onRewardVerified.
 */
package app.ads.api

interface RewardVerifyCallback {

    fun onRewardVerified()
}
