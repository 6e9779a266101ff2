/*
 * A horizontal progress bar that clips a rounded rectangle, whose width is progress/maxProgress of
 * the view width, and fills it with slanted stripes alternating between two paints. Initial values
 * come from the StripeProgressView styleable. A lazily built ValueAnimator sweeps angle from 0 to
 * 360 and invalidates on every frame. onDraw uses angle as a pixel offset, so the stripes slide
 * right. With autoStart, the animation starts from init and on attach and is cancelled on detach.
 */
package ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.app.mobile.ui.core.R

class StripedProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val evenPaint = Paint().apply {
        style = Paint.Style.FILL
    }
    private val oddPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val path = Path()

    private var cornerRadius = 20f
    private var progress = 0
    private var maxProgress = 100
    private var skew = 45f
    private var stripeWidth = 20f
    private var padding = 0f
    private var angle = 0f
    private var duration = 3000L
    private var autoStart = false


    /**
     * Built on the first access of animator, which also switches the view to a hardware layer. The
     * duration is copied at that moment, so a later setDuration does not change an existing
     * animator.
     */
    private val animatorDelegate = lazy {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        ValueAnimator.ofFloat(0f, 360f).apply {
            duration = this@StripedProgressView.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
        }
    }
    val animator get() = animatorDelegate.value

    init {
        val styles =
            context.theme.obtainStyledAttributes(attrs, R.styleable.StripeProgressView, 0, 0)
        try {
            progress = styles.getInt(R.styleable.StripeProgressView_strokeProgress, 0)
            maxProgress = styles.getInt(R.styleable.StripeProgressView_strokeMax, 100)
            cornerRadius = styles.getDimension(R.styleable.StripeProgressView_strokeRadius, 20f)
            stripeWidth = styles.getDimension(R.styleable.StripeProgressView_stripeSize, 20f)
            skew = styles.getDimension(R.styleable.StripeProgressView_stripeSkew, 45f)
            padding = styles.getDimension(R.styleable.StripeProgressView_strokePadding, 0f)
            autoStart = styles.getBoolean(R.styleable.StripeProgressView_strokeAutoStart, false)
            // The default here of 2000 replaces the field's 3000 whenever the attribute is absent.
            // The duration is assigned before the autoStart check, so an animator created by
            // start() uses it.
            duration = styles.getInteger(R.styleable.StripeProgressView_strokeDuration, 2000)
                .toLong()
            // Both colours default to 0, which is fully transparent.
            evenPaint.color = styles.getColor(R.styleable.StripeProgressView_strokeEvenColor, 0)
            oddPaint.color = styles.getColor(R.styleable.StripeProgressView_strokeOddColor, 0)
        } finally {
            styles.recycle()
        }
        if (autoStart) {
            start()
        }
    }

    /**
     * The colour setters don't invalidate, so a change shows on the next redraw, which comes every
     * frame while animating.
     */
    fun setEvenColor(color: Int) {
        evenPaint.color = color
    }

    fun setOddColor(color: Int) {
        oddPaint.color = color
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setMaxProgress(max: Int) {
        maxProgress = max
        invalidate()
    }

    fun setProgress(value: Int) {
        progress = value
        invalidate()
    }

    /**
     * Only a plain ColorDrawable background is replaced, and any other background is kept. The new
     * shape copies cornerRadius now, so a later setCornerRadius does not reshape it.
     */
    fun setRoundBackground(bgColor: Int, strokeColor: Int) {
        val bg = background
        if (bg !is ColorDrawable) return
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor)
            setStroke(resources.getDimension(R.dimen.progress_stroke_width).toInt(), strokeColor)
            cornerRadius = this@StripedProgressView.cornerRadius
        }
        background = drawable
    }

    // The names the launch screen sets its bar by (LaunchActivity): the stripes' two colours and their animation time
    fun setProgressColor(color: Int) = setEvenColor(color)

    fun setStrokeColor(color: Int) = setOddColor(color)

    fun setGradientColors(startColor: Int, endColor: Int) {
        setEvenColor(startColor)
        setOddColor(endColor)
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setAngle(value: Float) {
        angle = value
        invalidate()
    }

    fun start() {
        animator?.start()
    }

    fun stop() {
        animator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoStart) stop()
    }

    override fun onDraw(canvas: Canvas) {
        // For example, progress 30, max 100 and width 400 px give 120 px. The clip rectangle is
        // then inset by padding on every side.
        val progressWidth = progress.toFloat() / maxProgress.toFloat() * width
        val rectF = RectF(
            padding,
            padding,
            progressWidth - padding,
            height.toFloat() - padding
        )
        // save and restore keep the rounded clip from affecting later drawing on this canvas. The
        // path field is reused for the clip and for each stripe.
        canvas.save()
        path.reset()
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(path)
        // Indices run from -24 so that stripes still cover the left edge after angle shifts them
        // right: with stripeWidth 20 and angle 360, index -24 starts at -121 px. Anything outside
        // the clip is discarded.
        val patternCount = (progressWidth / stripeWidth).toInt() + 2
        for (i in -24 until patternCount) {
            val stripExtra = 1f
            // Each stripe starts 1 px early, overlapping its left neighbour, and ends where the
            // next one starts: index 2 at angle 0 with stripeWidth 20 spans 39 to 60.
            val stripLeft = i * stripeWidth + angle - stripExtra
            val stripRight = stripLeft + stripeWidth + stripExtra
            // Kotlin's % keeps the sign, so odd negative indices give -1 and still take oddPaint,
            // and the colours alternate across zero.
            val positiveDraw = i % 2 == 0
            val paint = when (positiveDraw) {
                true -> evenPaint
                else -> oddPaint
            }
            path.reset()
            path.moveTo(stripLeft, padding)
            path.lineTo(stripRight, padding)
            path.lineTo(stripRight - skew, height - padding)
            path.lineTo(stripLeft - skew, height - padding)
            path.close()
            canvas.drawPath(path, paint)
        }
        canvas.restore()
    }
}
