/*
 * A pausable countdown built on Android's CountDownTimer. start makes a fresh timer for the time
 * left, and each tick stores the remaining milliseconds. pause cancels the timer but keeps that
 * value, so a later start resumes from the last tick. release stops a running timer, tells the
 * listener onCancel, and drops the listener.
 */
package androidx.core.timer

import android.os.CountDownTimer

/**
 * Receives the countdown's ticks and its end, and a cancel when release stops a running countdown.
 */
interface OnTimerListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
    fun onCancel()
}

/** A countdown of [millisInFuture] ticking every [countDownInterval] that can be paused and started again. */
class CountDownTimerImpl(millisInFuture: Long, private val countDownInterval: Long) {
    private var remaining = millisInFuture
    private var timer: CountDownTimer? = null
    private var listener: OnTimerListener? = null

    fun setOnTimerListener(listener: OnTimerListener) {
        this.listener = listener
    }

    fun start() {
        // Does nothing while running or once time is used up. For example, after a pause at 3,000
        // ms left, start counts down those 3,000 ms; after onFinish, remaining is 0 and start
        // stays a no-op.
        if (timer != null || remaining <= 0) return
        timer = object : CountDownTimer(remaining, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                remaining = millisUntilFinished
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                remaining = 0
                // Clearing the timer here lets release know that nothing is running any more.
                timer = null
                listener?.onFinish()
            }
        }.start()
    }

    fun pause() {
        timer?.cancel()
        timer = null
    }

    fun release() {
        if (timer != null) {
            pause()
            // onCancel fires only when a countdown was actually running; after a pause or a
            // finish, release just drops the listener.
            listener?.onCancel()
        }
        listener = null
    }
}
