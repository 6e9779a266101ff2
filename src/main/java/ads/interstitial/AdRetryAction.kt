/*
 * When the countdown ends, reloads the reward ad unless the fragment is already completed.
 */
package ads.interstitial

class AdRetryAction(private val fragment: RewardDialogFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.completed) {
            fragment.loadRewardAd()
        }
    }
}
