/*
 * start launches a coroutine in the caller's scope and returns its Job. Cancelling the Job during
 * the countdown skips onFinish. countdownFlow is a cold flow. runCountdown, launchCountdown and
 * ticks only pass through.
 */
package app.time

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

object CountdownTimer {
    /** Calls [onTick] with the seconds left, from [seconds] down to 0 one second apart, then [onFinish]. */
    fun start(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
        scope.launch {
            // seconds = 3 gives ticks 3, 2, 1, 0 with three one-second waits, then onFinish. A
            // negative value leaves the range empty, so onFinish runs at once.
            for (left in seconds downTo 0) {
                onTick(left)
                if (left > 0) delay(1000)
            }
            onFinish()
        }

    fun runCountdown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) =
        start(seconds, scope, onTick, onFinish)

    fun launchCountdown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) =
        start(seconds, scope, onTick, onFinish)

    /** Emits [count] ticks (count, count - 1 ... 1), one every [period]. */
    fun countdownFlow(period: Duration, count: Int): Flow<Int> = flow {
        // Each value is emitted after a wait of one period: count 3 emits 3, 2, 1, and count 0
        // completes without emitting.
        for (left in count downTo 1) {
            delay(period)
            emit(left)
        }
    }

    fun ticks(period: Duration, count: Int): Flow<Int> = countdownFlow(period, count)
}
