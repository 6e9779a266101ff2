/*
 * Waits one second, pulses the coin image, fades in and starts the counter, shows the reward
 * button, then runs a 6-step countdown that performs the click action when it finishes.
 */
package ads.interstitial

import androidx.lifecycle.lifecycleScope
import app.time.CountdownTimer
import app.time.ViewUtils
import kotlinx.coroutines.delay

suspend fun RewardRevealCoroutine(activity: RewardAdActivity) {

    delay(1000)

    activity.createPulseAnimator(activity.binding.coinImage).start()
    ViewUtils.fadeIn(activity.binding.counterView)
    activity.binding.counterView.startCounting()
    ViewUtils.fadeIn(activity.binding.rewardButton)
  CountdownTimer.start(6, activity.lifecycleScope, CountdownTextUpdater(activity) , onFinish = PerformClickAction(activity) )
}
