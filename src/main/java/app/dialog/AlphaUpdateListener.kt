/*
 * Fades six views of the reward dialog together by copying the animator's current float onto each
 * view's alpha on every frame. It reads the animator given at construction, not the callback
 * argument, so both must be the same float animator.
 */
package app.dialog

import android.animation.ValueAnimator

class AlphaUpdateListener(private val dialog: RewardDialog, private val animator: ValueAnimator) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an animator built with ofFloat; any other value type throws
        // ClassCastException.
        dialog.binding.fadeView1.alpha = animator.animatedValue as Float
        dialog.binding.fadeView2.alpha = animator.animatedValue as Float
        dialog.binding.fadeView3.alpha = animator.animatedValue as Float
        dialog.binding.fadeView4.alpha = animator.animatedValue as Float
        dialog.binding.fadeView5.alpha = animator.animatedValue as Float
        dialog.binding.fadeView6.alpha = animator.animatedValue as Float
    }
}
