/*
 * When the animation it listens to ends, starts the counter animation coroutine in the activity's
 * lifecycle scope; its other callbacks do nothing.
 */
package ads.interstitial

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class RewardEndListener(private val activity: RewardAdActivity, private val coins: Int) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
       }

    override fun onAnimationEnd(animation: Animator) {
        activity.lifecycleScope.launch {
            CounterAnimationCoroutine(activity, coins)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
