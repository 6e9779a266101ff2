/*
 * Starts the visible part of the reward animation once an earlier animation ends. It sets the coin
 * text, reveals the scale layer and runs a 600 ms scale animation. ScaleUpdateListener applies
 * each frame, and FadeInEndListener continues the chain.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.ralvito.CoinManager
import app.util.ViewUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LaunchCoroutineAnimatorListener(private val dialog: RewardDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        // Launching in the dialog's lifecycleScope ties this work to the dialog's lifecycle, so it
        // is cancelled when that lifecycle is destroyed.
        dialog.lifecycleScope.launch {
            dialog.binding.coinText.text =
                (dialog.rewardAmount / CoinManager.instance.progress).toString()
            ViewUtils.showView(dialog.binding.scaleLayer)
            // With three values and a linear interpolator, each half of the 600 ms covers one
            // segment. At 150 ms the scale is 0.925, at 300 ms it overshoots to 1.1, and it
            // settles at 1.
            ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                duration = 600L
                interpolator = LinearInterpolator()
                addUpdateListener(ScaleUpdateListener(dialog, this))
                addListener(FadeInEndListener(dialog))
                start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
