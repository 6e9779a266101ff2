package ui.animation

import android.animation.Animator

/**
 * Empty [Animator.AnimatorListener], can be subclassed by other listeners so that they only have to implement
 * the specific events they care about.
 */
open class NullAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
