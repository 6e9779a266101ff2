/*
 * Ends the reward animation chain: when the alpha fade finishes, it starts the dialog's event
 * observation.
 */
package app.dialog

import android.animation.Animator

class ResetAnimationListener(private val dialog: RewardDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        dialog.runObserveEvents()
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
