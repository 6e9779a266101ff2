/*
 * The sweep animates by scheduling itself: start sets running and invalidates, each draw moves the
 * band one step and posts tick about 16 ms later, and tick invalidates, which draws again. The
 * loop ends only when stop clears running, resets the sweep and unschedules tick.
 */
package ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

// LoadingButton's background: a rounded face shaded by the button state (1 = default, 2 = pressed,
// 3 = disabled); while running, a light band sweeps across it.
class BusNumber : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Any value other than 2 or 3 is drawn in the default colour.
     */
    private var buttonState = 1
    private var running = false
    private var sweep = 0f
    /**
     * Only invalidates; draw does the work and queues the next tick.
     */
    private val tick = Runnable { invalidateSelf() }

    fun setButtonState(state: Int) {
        buttonState = state
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(bounds)
        // A radius of half the height gives fully round ends, a pill shape.
        val radius = rect.height() / 2
        paint.color = when (buttonState) {
            2 -> Color.rgb(230, 60, 40)
            3 -> Color.LTGRAY
            else -> Color.rgb(255, 80, 50)
        }
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (running) {
            paint.color = Color.argb(64, 255, 255, 255)
            // The band's width is the face width times sweep, so a sweep of 0.5 covers the left
            // half.
            canvas.drawRoundRect(RectF(rect.left, rect.top, rect.left + rect.width() * sweep, rect.bottom), radius, radius, paint)
            // With 0.02 per frame, the band takes about 50 frames (roughly 0.8 s at 16 ms) to
            // cross, then starts again from 0.
            sweep = if (sweep >= 1f) 0f else sweep + 0.02f
            scheduleSelf(tick, SystemClock.uptimeMillis() + 16)
        }
    }

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
        sweep = 0f
        unscheduleSelf(tick)
        invalidateSelf()
    }

    override fun isRunning() = running

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent because the rounded corners and the band leave pixels partly see-through.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
