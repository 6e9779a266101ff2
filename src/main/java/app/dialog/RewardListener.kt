package app.dialog

/**
 * Listener for reward events.
 */
interface RewardListener {
    fun onReward()
}
