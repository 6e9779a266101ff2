/*
 * Builds ready-to-run Animator objects that change the scale, alpha, rotation and translation of
 * the views passed in, and never starts them, so callers call start() and cancel() themselves.
 * Most factories create a ValueAnimator over a float range and add an update listener; on each
 * frame the listener goes through a one-line update* wrapper to a scale* or translate* method,
 * which reads animatedValue as a Float and writes it to the views. Animators set to REVERSE with
 * INFINITE repeats run until cancelled. The shake animator uses keyframed property holders on an
 * ObjectAnimator instead, and the two hand helpers return their animators inside an AnimatorSet.
 * No state is kept between calls, and each factory returns a new animator that holds on to its
 * views.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * This contains a collection of static animation utilies for views in particular
 */
object ButtonAnimations {

    private fun updateTranslation(view: View, animator: ValueAnimator) {
        translateView(view, animator)
    }

    private fun updateHandTranslation(view: View, animator: ValueAnimator) {
        translateHand(view, animator)
    }

    /**
     * Public, unlike the other update wrappers, and only forwards to scaleViewsBounce.
     */
    fun updateBounceScale(vararg views: View, animator: ValueAnimator) {
        scaleViewsBounce(*views, animator = animator)
    }

    private fun updateScale(view: View, animator: ValueAnimator) {
        scaleView(view, animator)
    }

    private fun updateDialogScale(view: View, animator: ValueAnimator) {
        scaleDialogView(view, animator)
    }

    private fun updatePressScale(vararg views: View, animator: ValueAnimator) {
        scalePressViews(*views, animator = animator)
    }

    private fun updatePulseScale(vararg views: View, animator: ValueAnimator) {
        scalePulseViews(*views, animator = animator)
    }

    private fun updateGrowScale(vararg views: View, animator: ValueAnimator) {
        scaleGrowViews(*views, animator = animator)
    }

    fun createPulseAnimator(vararg buttonViews: View): Animator {
        // Scales from 1 to 1.05, which is 5% larger. With REVERSE, each 600 ms forward leg is
        // followed by a 600 ms backward leg, so one full pulse takes 1.2 s.
        val pulseAnimator = ValueAnimator.ofFloat(1f, 1.05f)
        pulseAnimator.addUpdateListener { animation -> updatePulseScale(*buttonViews, animator = animation) }
        pulseAnimator.repeatMode = ValueAnimator.REVERSE
        pulseAnimator.repeatCount = ValueAnimator.INFINITE
        pulseAnimator.duration = 600
        return pulseAnimator
    }

    private fun scalePulseViews(vararg views: View, animator: ValueAnimator) {
        // The Float cast holds because createPulseAnimator builds this animator with ofFloat. A
        // non-float animator passed here would throw a ClassCastException.
        val animatedValue = animator.animatedValue as Float
        for (view in views) {
            view.scaleX = animatedValue
            view.scaleY = animatedValue
        }
    }

    fun createPressAnimator(vararg buttonViews: View): Animator {
        // Press shrinks the views to 90% and back, and one full cycle takes 700 ms.
        val pressAnimator = ValueAnimator.ofFloat(1f, 0.9f)
        pressAnimator.addUpdateListener { animation -> updatePressScale(*buttonViews, animator = animation) }
        pressAnimator.repeatMode = ValueAnimator.REVERSE
        pressAnimator.repeatCount = ValueAnimator.INFINITE
        pressAnimator.duration = 350
        return pressAnimator
    }

    private fun scalePressViews(vararg views: View, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        for (view in views) {
            view.scaleX = animatedValue
            view.scaleY = animatedValue
        }
    }

    fun createDialogShowAnimator(dialogView: View): Animator {

        // Both scale and alpha begin at 0.3, so the dialog starts at 30% size and 30% opacity.
        // OvershootInterpolator carries the value past 1 before it settles there.
        val dialogShowAnimator = ValueAnimator.ofFloat(0.3f, 1f)
        dialogShowAnimator.addUpdateListener { animation -> updateDialogScale(dialogView, animator = animation) }
        dialogShowAnimator.interpolator = OvershootInterpolator()
        dialogShowAnimator.duration = 300
        return dialogShowAnimator
    }

    /**
     * Scale and alpha share one value, so the dialog grows and fades in together.
     */
    private fun scaleDialogView(view: View, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        view.scaleX = animatedValue
        view.scaleY = animatedValue
        view.alpha = animatedValue
    }

    fun createHandWaveSet(handView: View, waveView: View): AnimatorSet {
        // Shrinks waveView from full size to nothing and back.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 0f)
        scaleAnimator.addUpdateListener { animation -> updateScale(waveView, animation) }
        scaleAnimator.repeatMode = ValueAnimator.REVERSE
        scaleAnimator.repeatCount = ValueAnimator.INFINITE
        scaleAnimator.duration = 350

        // Given a single value, a ValueAnimator runs from 0 to that value, so the hand moves
        // between 0 and 50.
        val transAnimator = ValueAnimator.ofFloat(50f)
        transAnimator.addUpdateListener { animation -> updateTranslation(handView, animation) }
        transAnimator.repeatMode = ValueAnimator.REVERSE
        transAnimator.repeatCount = ValueAnimator.INFINITE
        transAnimator.duration = 350

        // play().with() starts both animators together. Their matching 350 ms duration and repeat
        // settings keep the wave and hand in step.
        val handWaveSet = AnimatorSet()
        val builder = handWaveSet.play(transAnimator)
        builder.with(scaleAnimator)
        return handWaveSet
    }

    private fun scaleView(view: View, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        view.scaleX = animatedValue
        view.scaleY = animatedValue
    }

    /**
     * The same value goes to X and Y, so the view moves diagonally: at 50 it sits 50 px right of
     * and 50 px below its layout position.
     */
    private fun translateView(view: View, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        view.translationX = animatedValue
        view.translationY = animatedValue
    }

    fun createGrowAnimator(vararg buttonViews: View): Animator {
        // Grows the views to 110% with a 450 ms leg each way.
        val growAnimator = ValueAnimator.ofFloat(1f, 1.1f)
        growAnimator.addUpdateListener { animation -> updateGrowScale(*buttonViews, animator = animation) }
        growAnimator.repeatMode = ValueAnimator.REVERSE
        growAnimator.repeatCount = ValueAnimator.INFINITE
        growAnimator.duration = 450
        return growAnimator
    }

    private fun scaleGrowViews(vararg views: View, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        for (view in views) {
            view.scaleX = animatedValue
            view.scaleY = animatedValue
        }
    }

    /**
     * Keyframe fractions are shares of duration. Scale drops to scaleSmall at one quarter, reaches
     * scaleLarge at one half, holds it until three quarters, then returns to 1. Rotation changes
     * sign every tenth; with a duration of 1000 it is -shakeDegrees at 100 ms and +shakeDegrees at
     * 200 ms, reaching nine extremes before ending at 0. No repeat is set, so it plays once.
     */
    fun createShakeAnimator(
        view: View, scaleSmall: Float,
        scaleLarge: Float, shakeDegrees: Float, duration: Long
    ): Animator {
        val scaleXValues = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, scaleSmall),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(0.75f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        )

        val scaleYValues = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, scaleSmall),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(0.75f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        )

        val rotateValues = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -shakeDegrees),
            Keyframe.ofFloat(0.2f, +shakeDegrees),
            Keyframe.ofFloat(0.3f, -shakeDegrees),
            Keyframe.ofFloat(0.4f, +shakeDegrees),
            Keyframe.ofFloat(0.5f, -shakeDegrees),
            Keyframe.ofFloat(0.6f, +shakeDegrees),
            Keyframe.ofFloat(0.7f, -shakeDegrees),
            Keyframe.ofFloat(0.8f, +shakeDegrees),
            Keyframe.ofFloat(0.9f, -shakeDegrees),
            Keyframe.ofFloat(1f, 0f)
        )

        // ObjectAnimator writes View.SCALE_X, SCALE_Y and ROTATION directly, so no update listener
        // is needed.
        val shakeAnimator =
            ObjectAnimator.ofPropertyValuesHolder(view, scaleXValues, scaleYValues, rotateValues)
        shakeAnimator.duration = duration
        return shakeAnimator
    }

    fun createShrinkAnimator(vararg buttonViews: View): Animator {
        // Uses the same range as the grow animator but starts at the larger 1.1 and falls to 1,
        // with 600 ms legs.
        val shrinkAnimator = ValueAnimator.ofFloat(1.1f, 1f)
        shrinkAnimator.addUpdateListener { animation -> updateBounceScale(*buttonViews, animator = animation) }
        shrinkAnimator.repeatMode = ValueAnimator.REVERSE
        shrinkAnimator.repeatCount = ValueAnimator.INFINITE
        shrinkAnimator.duration = 600
        return shrinkAnimator
    }

    private fun scaleViewsBounce(vararg views: View, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        for (view in views) {
            view.scaleX = animatedValue
            view.scaleY = animatedValue
        }
    }

    fun createHandSlideSet(handView: View): AnimatorSet {
        // Slides the hand from 0 to 40 px on both axes.
        val handSlideAnimator = ValueAnimator.ofFloat(40f)
        handSlideAnimator.addUpdateListener { animation -> updateHandTranslation(handView, animation) }
        handSlideAnimator.repeatMode = ValueAnimator.REVERSE
        handSlideAnimator.repeatCount = ValueAnimator.INFINITE
        handSlideAnimator.duration = 600

        val handSlideSet = AnimatorSet()
        // The set holds only this animator, so starting or cancelling the set acts on it alone.
        handSlideSet.play(handSlideAnimator)
        return handSlideSet
    }

    /**
     * Does the same work as translateView.
     */
    private fun translateHand(view: View, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        view.translationX = animatedValue
        view.translationY = animatedValue
    }
}
