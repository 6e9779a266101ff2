/*
 * Runs a staged entrance animation for the reward views. Each stage starts from the previous
 * stage's end callback, so the overlay scale, the fade, and then the button, pulse and timer
 * happen in that order.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskRewardDialog {

  // Scales the overlay in, then fades in the reward views, then shows the button and starts the pulse and timer
  private fun startScaleAnimation(){
    Utils.ViewUtils.setVisibleIfNotNull(binding.overlayShown)
    // With three values over 600 ms, each segment gets about 300 ms: the scale grows from 0.75 to
    // 1.1, then settles back to 1, which gives an overshoot.
    val animator = ValueAnimator.ofFloat(0.75f,1.1f, 1f)
    animator.duration = 600
    animator.interpolator = LinearInterpolator()
    animator.addUpdateListener {
      binding.overlayShown.scaleX = animator.animatedValue as Float
      binding.overlayShown.scaleY = animator.animatedValue as Float
    }
    animator.addListener(object : Animator.AnimatorListener{
      // On Android, onAnimationEnd also runs after a cancel, so cancelling the scale still
      // advances the chain.
      override fun onAnimationEnd(animation: Animator) {
        Utils.ViewUtils.setVisibleIfNotNull(binding.timerLazy)
        // The fade starts at 0.3 rather than 0, so the seven views are never fully transparent
        // during the 150 ms.
        val animator = ValueAnimator.ofFloat(0.3f,1f)
        animator.duration = 150
        animator.addUpdateListener {
          binding.noviceLazy.alpha = animator.animatedValue as Float
          binding.rewardHeader.alpha = animator.animatedValue as Float
          binding.rewardTitle.alpha = animator.animatedValue as Float
          binding.adPosition.alpha  = animator.animatedValue as Float
          binding.rewardContent.alpha     = animator.animatedValue as Float
          binding.rewardFooter.alpha     = animator.animatedValue as Float
          binding.rewardHint.alpha     = animator.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener{
          override fun onAnimationEnd(animation: Animator) {
            // The 150 ms delay runs in lifecycleScope, so the button, pulse and timer are skipped
            // if that scope is cancelled first.
            lifecycleScope.launch {
              delay(150)
              Utils.ViewUtils.setVisibleIfNotNull(binding.buttonView)
              val animator = createPulseAnimator(
                binding.rewardImage
              )
              animator.start()
              // The timer starts about 900 ms after the scale began (600 + 150 + 150).
              timer.start()
            }
          }
          override fun onAnimationStart(animation: Animator) {}
          override fun onAnimationCancel(animation: Animator) {}
          override fun onAnimationRepeat(animation: Animator) {}}
        )
        animator.start()
      }
      override fun onAnimationStart(animation: Animator) {}
      override fun onAnimationCancel(animation: Animator) {}
      override fun onAnimationRepeat(animation: Animator) {}
    })
    animator.start()
  }

}
