/*
 * Builds keyframed ObjectAnimators that shake a view and returns them unstarted, so the caller
 * decides when to start them. One variant slides the view sideways; the other pulses its scale
 * while rocking its rotation. Every keyframe track ends at its rest value, so the view finishes in
 * its neutral pose.
 */
package ui.animation

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.app.mobile.ui.core.R

object ShakeAnimations {
  fun createHorizontalShake(view: View): ObjectAnimator {
    // getDimension returns pixels; the view swings between -offset and +offset about every 80 ms
    // of the 500 ms run.
    val offset = view.resources.getDimension(R.dimen.shake_offset)

    val keyframes = PropertyValuesHolder.ofKeyframe(
      View.TRANSLATION_X,
      Keyframe.ofFloat(0f, 0f),
      Keyframe.ofFloat(0.10f, -offset),
      Keyframe.ofFloat(0.26f, offset),
      Keyframe.ofFloat(0.42f, -offset),
      Keyframe.ofFloat(0.58f, offset),
      Keyframe.ofFloat(0.74f, -offset),
      Keyframe.ofFloat(0.90f, offset),
      Keyframe.ofFloat(1.0f, 0f)
    )

    return ObjectAnimator.ofPropertyValuesHolder(view, keyframes)
      .setDuration(500)
  }

  fun createShake(view: View): ObjectAnimator? {
    // Factor 1.0 gives a rotation swing of ±3 degrees.
    return createShakeWithFactor(view, 1.0f)
  }

  /**
   * shakeFactor scales only the rotation. For example, 2.0 gives ±6 degrees, and 0 leaves only the
   * scale pulse.
   */
  fun createShakeWithFactor(view: View, shakeFactor: Float): ObjectAnimator {
    // Pulsating scale effect - gentle bounce
    val scaleX = PropertyValuesHolder.ofKeyframe(
      View.SCALE_X,
      Keyframe.ofFloat(0f, 1.0f),
      Keyframe.ofFloat(0.1f, 0.9f),
      Keyframe.ofFloat(0.2f, 0.9f),
      Keyframe.ofFloat(0.3f, 1.1f),
      Keyframe.ofFloat(0.4f, 1.1f),
      Keyframe.ofFloat(0.5f, 1.1f),
      Keyframe.ofFloat(0.6f, 1.1f),
      Keyframe.ofFloat(0.7f, 1.1f),
      Keyframe.ofFloat(0.8f, 1.1f),
      Keyframe.ofFloat(0.9f, 1.1f),
      Keyframe.ofFloat(1.0f, 1.0f)
    )

    // Matches scaleX, so the view scales uniformly: 0.9 by 100 ms, 1.1 from 300 to 900 ms, then
    // 1.0.
    val scaleY = PropertyValuesHolder.ofKeyframe(
      View.SCALE_Y,
      Keyframe.ofFloat(0f, 1.0f),
      Keyframe.ofFloat(0.1f, 0.9f),
      Keyframe.ofFloat(0.2f, 0.9f),
      Keyframe.ofFloat(0.3f, 1.1f),
      Keyframe.ofFloat(0.4f, 1.1f),
      Keyframe.ofFloat(0.5f, 1.1f),
      Keyframe.ofFloat(0.6f, 1.1f),
      Keyframe.ofFloat(0.7f, 1.1f),
      Keyframe.ofFloat(0.8f, 1.1f),
      Keyframe.ofFloat(0.9f, 1.1f),
      Keyframe.ofFloat(1.0f, 1.0f)
    )

    // Rotating shake effect - back and forth rotation (intensity affected by shakeFactor)
    val rotation = PropertyValuesHolder.ofKeyframe(
      View.ROTATION,
      Keyframe.ofFloat(0f, 0f),
      Keyframe.ofFloat(0.1f, -3f * shakeFactor),
      Keyframe.ofFloat(0.2f, -3f * shakeFactor),
      Keyframe.ofFloat(0.3f, 3f * shakeFactor),
      Keyframe.ofFloat(0.4f, -3f * shakeFactor),
      Keyframe.ofFloat(0.5f, 3f * shakeFactor),
      Keyframe.ofFloat(0.6f, -3f * shakeFactor),
      Keyframe.ofFloat(0.7f, 3f * shakeFactor),
      Keyframe.ofFloat(0.8f, -3f * shakeFactor),
      Keyframe.ofFloat(0.9f, 3f * shakeFactor),
      Keyframe.ofFloat(1.0f, 0f)
    )

    // All three tracks share the same 1000 ms timeline, so a fraction of 0.1 falls at 100 ms.
    return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation)
      .setDuration(1000)
  }
}
