/*
 * When the pulse ends, shows the reward divided by the configured step size, then schedules the
 * final reveal.
 */
package ads.interstitial

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.config2.Limits

class CounterAnimatorListener(private val coins: Int, private val activity : RewardAdActivity): Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // Multiples of 100 use integer division and other values use float division. With a step
        // size of 100, 300 shows "3" and 250 shows "2.5".
        if (coins % 100 == 0) {
            activity.binding.counterText.showWithRequestId((coins/ Limits.instance.getEffectiveLimits().stepSize).toString())
        } else {
            activity.binding.counterText.showWithRequestId((coins.toFloat()/ Limits.instance.getEffectiveLimits().stepSize).toString())
        }
        // The reveal waits while the activity is not resumed.
        activity.lifecycleScope.launchWhenResumed {
            RewardRevealCoroutine(activity)
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
