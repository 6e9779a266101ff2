package androidx.core.timer

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Counts from 1 up to [end], one step each [period] of [unit], on the main thread: each step calls the
 * subscribers, the last one also the finish blocks. Can be paused and resumed.
 */
class Interval(val end: Long, private val period: Long, private val unit: TimeUnit) {
    var count = 0L
        private set

    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val finishers = mutableListOf<Interval.(Long) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val step = object : Runnable {
        override fun run() {
            count++
            subscribers.forEach { it(count) }
            if (count >= end) {
                running = false
                finishers.forEach { it(count) }
            } else {
                handler.postDelayed(this, unit.toMillis(period))
            }
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval = apply { subscribers += block }

    fun finish(block: Interval.(Long) -> Unit): Interval = apply { finishers += block }

    fun start(): Interval = apply {
        handler.removeCallbacks(step)
        count = 0
        running = true
        handler.postDelayed(step, unit.toMillis(period))
    }

    fun pause() {
        handler.removeCallbacks(step)
    }

    fun resume() {
        if (running) {
            handler.removeCallbacks(step)
            handler.postDelayed(step, unit.toMillis(period))
        }
    }
}
