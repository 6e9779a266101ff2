package ads.interstitial

import android.animation.Animator
import android.animation.ObjectAnimator

/** Anim listener that starts a pair of ObjectAnimators when the primary ends. */
internal class PullAnimEndListener(
    private val first: ObjectAnimator,
    private val second: ObjectAnimator,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        first.start()
        second.start()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
