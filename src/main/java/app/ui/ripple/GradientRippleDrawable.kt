/*
 * Draws a rounded rectangle that fills its bounds, filled with either a flat color or a vertical
 * gradient, and can draw a circle that grows from the center. Calling start sets the running flag
 * and requests a redraw. While the flag stays set, each draw enlarges the circle and posts a
 * delayed message to the handler, which invalidates the drawable again. This gives a loop of
 * roughly one frame every 16 ms. Calling stop clears the flag, so the next draw posts no further
 * message.
 */
package app.ui.ripple

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import com.app.mobile.ui.core.R
import strings.StringDecoder

/**
 * The context is used only at construction, to read the default growth step from a dimension
 * resource.
 */
class GradientRippleDrawable(context: Context) : Drawable(), Animatable {
    var paint = Paint()
    /**
     * Built on the first draw that has gradientColors set, and then reused on later draws.
     */
    var shader: Shader? = null

    val ripplePaint = Paint()
    var running = false
    @JvmField
    var cornerRadius = 54f

    // Ripple
    var speed = 15f
    /**
     * Current circle radius in pixels, changed only inside draw while running.
     */
    var rippleRadius = 15f
    /**
     * Uses the Looper of the thread that creates the drawable; each message only triggers
     * invalidateSelf.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }
    @JvmField
    var gradientColors: IntArray? = null

    init {
        // Overrides the initial 15f with a resource dimension, so the growth step scales with
        // screen density.
        speed = context.resources.getDimension(R.dimen.I607cIcc1cc)
        paint.setAntiAlias(true)
        paint.setStyle(Paint.Style.FILL)
        paint.setColor(Color.parseColor(StringDecoder.decode("", "")))

        ripplePaint.setAntiAlias(true)
        ripplePaint.setStyle(Paint.Style.FILL)
        ripplePaint.setColor(Color.parseColor(StringDecoder.decode("", "")))
    }


    fun setFillColor(bgColor: Int) {
        paint.setColor(bgColor)
    }

    fun setColors(bgColors: IntArray) {
        gradientColors = bgColors
    }


    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }


    fun setGradientColors(colors: IntArray?) {
        this.gradientColors = colors
    }

    fun getGradientColors(): IntArray? {
        return gradientColors
    }


    fun setRippleColor(rippleColor: Int) {
        ripplePaint.setColor(rippleColor)
    }


    /**
     * Sets the number of pixels the circle radius grows on each frame.
     */
    fun setSpeed(speed: Int) {
        this.speed = speed.toFloat()
    }

    override fun draw(canvas: Canvas) {
        if (gradientColors != null) {
            // The shader's height comes from the canvas on the first gradient draw, so later size
            // changes keep that first gradient span.
            if (shader == null) {
                shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    canvas.height.toFloat(),
                    gradientColors!!,
                    null,
                    Shader.TileMode.CLAMP
                )
                paint.shader = shader
            }
        }
        canvas.drawRoundRect(
            RectF(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat()
            ), cornerRadius, cornerRadius, paint
        )

        if (running) {
            canvas.drawCircle(
                canvas.width / 2f,
                canvas.height / 2f,
                rippleRadius,
                ripplePaint
            )
            // Growth example with width 300 and speed 15: radius 150 is drawn, then grows to 165,
            // which is drawn once and then resets to 15. The width is halved with integer
            // division, so width 301 also compares against 150.
            if (rippleRadius > canvas.width / 2)
                rippleRadius = speed
            else
                rippleRadius += speed
            // Re-posting on every running draw keeps the animation going; once stop is called, a
            // pending message causes one more redraw that posts nothing.
            handler.sendEmptyMessageDelayed(0, 16)
        }
    }


    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
        invalidateSelf()
    }


    override fun isRunning(): Boolean {
        return running
    }

}
