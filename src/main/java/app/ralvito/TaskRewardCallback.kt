/*
 * Callback that receives either a failure code and message or a rewarded coin count.
 */
package app.ralvito

interface TaskRewardCallback {

    fun onFailure(code: Int, message: String)

    fun onReward(rewardCoinNumber: Long)
}
