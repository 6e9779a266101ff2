/*
 * Runs the third step of the reward animation chain. Once the scale animation ends, it starts the
 * dialog's state observation, reveals the reward icon and fades the six fade views from 0.3 to
 * full alpha over 150 ms. After that it hands off to ResetAnimationListener.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import app.util.ViewUtils

class FadeInEndListener(private val dialog: RewardDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        // The dialog's state observation starts only once the scale animation has finished.
        dialog.runObserveState()
        ViewUtils.showView(dialog.binding.rewardIcon)
        // The fade starts at 0.3 rather than 0, so the views are already partly visible on the
        // first frame.
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            duration = 150L
            addUpdateListener(AlphaUpdateListener(dialog, this))
            addListener(ResetAnimationListener(dialog))
            start()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
