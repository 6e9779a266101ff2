/*
 * Waits 500 ms, then starts the animator; cancelling during the wait skips the start.
 */
package app.reward2

import android.animation.ValueAnimator
import kotlinx.coroutines.delay

suspend fun startAnimatorAfterDelay(animator: ValueAnimator) {
    delay(500L)
    animator.start()
}
