/*
 * On every frame of the scale animation, copies its float value onto both axes of the dialog's
 * scale layer.
 */
package app.dialog

import android.animation.ValueAnimator

class ScaleUpdateListener(private val dialog: RewardDialog, private val animator: ValueAnimator) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        dialog.binding.scaleLayer.scaleX = animator.animatedValue as Float
        dialog.binding.scaleLayer.scaleY = animator.animatedValue as Float
    }
}
