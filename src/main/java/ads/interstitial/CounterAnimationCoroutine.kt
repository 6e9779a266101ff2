/*
 * Pauses briefly, fades in the pulse target and plays a scale pulse; when the pulse ends, the
 * counter listener takes over.
 */
package ads.interstitial

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.time.ViewUtils
import kotlinx.coroutines.delay

internal suspend fun CounterAnimationCoroutine(activity: RewardAdActivity, noviceReward: Int) {

    delay(180)

    ViewUtils.fadeIn(activity.binding.pulseTarget)

    // The scale runs from 0.75 up past 1.1 and settles at 1 over 450 ms at a constant rate.
    val pulseAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
        duration = 450
        interpolator = LinearInterpolator()
        addUpdateListener(ScaleAnimatorListener(activity,this))
        addListener(CounterAnimatorListener(noviceReward,activity))
    }
    pulseAnimator.start()
}
