/*
 * Plays a repeating scale pulse on a button. The first playPulse call builds primaryAnimation in
 * one of two styles, chosen by useStyle2. Each call then starts the set and schedules the next
 * call through handler, after a fixed run time plus zoomInterval. In the second style, each end of
 * the primary set also posts a short-delayed replay, switching between the secondary and primary
 * sets. stopPulse drops pending handler messages and cancels the primary set if it is running.
 */
package ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import strings.StringLookup

/**
 * Button that repeatedly plays a pulse animation, waiting zoomInterval milliseconds between pulses.
 */
class PulseButton: AppCompatButton {
    /**
     * Read for the animation type only while primaryAnimation is still null, but read on every
     * call for the delay before the next pulse.
     */
    var useStyle2 = false

    private var primaryAnimation: AnimatorSet? = null
    private var secondaryAnimation: AnimatorSet? = null
    /**
     * Flips at each end of the primary set in the second style: false replays the primary set,
     * true plays the secondary set.
     */
    private var alternate = false
    /**
     * Added to the base delay before the next pulse, for example 2000 + 2500 = 4500 ms in the
     * first style.
     */
    var zoomInterval: Long = 2500

    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {}

    /**
     * Sends every message with what 0, so stopPulse can remove them all in one call.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            playPulse()
        }
    }

    // Repeating pulse effect
    fun playPulse() {
        if (primaryAnimation == null) {
            if (useStyle2) {
                // Both animators get the same keyframes and are played together, each on a
                // property name from StringLookup.
                val scaleCatXY = ObjectAnimator.ofFloat(this, StringLookup.lookup("", ""), *floatArrayOf(1f, 1.1f, .97f, 1.02f, 1f))
                val scaleCatYX = ObjectAnimator.ofFloat(this, StringLookup.lookup("", ""), *floatArrayOf(1f, 1.1f, .97f, 1.02f, 1f))
                scaleCatXY.interpolator = LinearInterpolator()
                scaleCatYX.interpolator = LinearInterpolator()
                primaryAnimation = AnimatorSet()
                primaryAnimation!!.playTogether(scaleCatXY, scaleCatYX)
                primaryAnimation!!.duration = 500
                primaryAnimation!!.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Built only once, at the first end of the primary set, and reused after
                        // that.
                        if (secondaryAnimation == null) {
                            val scaleCatXY = ObjectAnimator.ofFloat(this@PulseButton, StringLookup.lookup("", ""), *floatArrayOf(1f, 1.08f, .97f, 1.025f, 1f))
                            val scaleCatYX = ObjectAnimator.ofFloat(this@PulseButton, StringLookup.lookup("", ""), *floatArrayOf(1f, 1.08f, .97f, 1.025f, 1f))
                            scaleCatXY.interpolator = LinearInterpolator()
                            scaleCatYX.interpolator = LinearInterpolator()
                            secondaryAnimation = AnimatorSet()
                            secondaryAnimation!!.playTogether(scaleCatXY, scaleCatYX)
                            secondaryAnimation!!.duration = 600
                        }
                        // Alternate between the secondary and the primary animation
                        if (alternate) {
                            alternate = false
                            handler.postDelayed({ secondaryAnimation!!.start() }, 200)
                        } else {
                            handler.postDelayed({ primaryAnimation!!.start() }, 150)
                            alternate = true
                        }
                    }
                })
            } else {
                val scaleXY: ValueAnimator = ObjectAnimator.ofFloat(this, StringLookup.lookup("", ""), *floatArrayOf(1.0f, 1.15f, 1.0f))
                val scaleYX: ValueAnimator = ObjectAnimator.ofFloat(this, StringLookup.lookup("", ""), *floatArrayOf(1.0f, 1.15f, 1.0f))
                // One repeat makes each animator run twice, so the 1000 ms set lasts about 2000
                // ms, the base delay used below.
                scaleXY.repeatCount = 1
                scaleYX.repeatCount = 1
                primaryAnimation = AnimatorSet()
                primaryAnimation!!.interpolator = LinearInterpolator()
                primaryAnimation!!.playTogether(scaleXY, scaleYX)
                primaryAnimation!!.duration = 1000
            }
        }
        // If the set is already running, the method returns before scheduling another message.
        if (primaryAnimation!!.isStarted) {
            return
        }
        primaryAnimation!!.start()
        handler.sendEmptyMessageDelayed(0, (if (useStyle2) 1450 else 2000) + zoomInterval)
    }

    fun stopPulse() {
        handler.removeMessages(0)
        if (primaryAnimation != null) {
            if (primaryAnimation!!.isStarted) {
                primaryAnimation!!.cancel()
            }
        }
    }
}
