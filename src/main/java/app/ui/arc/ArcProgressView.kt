/*
 * Draws a ring gauge: a track arc across sweepAngle, and on top of it a progress arc whose length
 * is progress scaled to maxProgress. Each constructor calls readAttributes to load settings from
 * XML attributes. update() then converts progress into targetAngle and either shows that angle at
 * once or starts an ObjectAnimator on this view. onDraw shrinks the radius to fit the view and may
 * rotate the canvas, then draws the track and the progress arc with one shared Paint. drawProgress
 * reports the shown progress to an optional ProgressListener on every draw.
 */
package app.ui.arc

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.text2.StringLookup
import com.b.w.mob.ui.home.R
import kotlin.math.floor
import kotlin.math.ceil
import kotlin.math.min

/**
 * A circular view to show progress information.
 */
class ArcProgressView : View {

    /* constructor */
    constructor(context: Context) : super(context) {
        //read from xml file with default
        readAttributes(null)
    }

    /* constructor */
    constructor(context: Context, attributes: AttributeSet) :
            super(context, attributes) {
        readAttributes(attributes)
    }

    /***
     *  variable
     *  **/
    //width
    private var strokeWidth = 0.0f

    //cap
    private var strokeCap = 0

    //radius
    private var radius = 0.0f

    //angle
    private var startAngle = 0.0f
    /**
     * rotationAngle rotates the whole canvas about the center in onDraw, so it moves both arcs on
     * top of any startAngle offset.
     */
    private var rotationAngle = 0.0f

    //color
    private var trackColor = 0
    private var useGradient = false
    private var progressColor = 0
    private var gradientStartColor = 0
    private var gradientEndColor = 0

    //anim
    private var animated = false
    /**
     * progress is in the same units as maxProgress; update() clamps it and derives targetAngle,
     * the sweep where the progress arc ends, while currentAngle is the sweep drawn during
     * animation.
     */
    private var progress = 0.0f
    private var targetAngle = 0.0f
    private var currentAngle = 0.0f
    private var progressListener: ProgressListener? = null

    //anim
    private var animator: ObjectAnimator? = null
    /**
     * Shared by the track and the progress arc; its color and shader are set again on each draw
     * pass.
     */
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var sweepAngle = 360.0f
    private var animationDuration: Long = 500
    private var maxProgress = 1.0f

    /**
     * 绘制背景
     * */
    fun drawBackground(canvas: Canvas, box: RectF) {
        // The shader must be cleared here because drawProgress may have left a SweepGradient on
        // the shared paint, which would otherwise tint the track.
        paint.shader = null
        paint.color = trackColor
        canvas.drawArc(box, startAngle, sweepAngle, false, paint)
    }

    /**
     * 绘制前景 + 进度
     * */
    fun drawProgress(canvas: Canvas, centerX: Int, centerY: Int, box: RectF) {
        // When useGradient is false this relies on drawBackground having already cleared the
        // shader, so drawBackground must run first.
        paint.color = progressColor
        if (useGradient) {
            paint.shader =
                SweepGradient(
                    centerX.toFloat(),
                    centerY.toFloat(),
                    gradientStartColor, gradientEndColor
                )
        }
        // While animated, the reported value comes from the drawn angle: with sweepAngle 360,
        // maxProgress 1 and currentAngle 90 the listener gets 0.25. Once currentAngle equals
        // targetAngle, the exact progress is reported instead.
        if (animated) {
            canvas.drawArc(box, startAngle, currentAngle, false, paint)
            progressListener?.onProgressChanged(
                if (currentAngle == targetAngle) progress else currentAngle * maxProgress / sweepAngle
            )
        } else {
            canvas.drawArc(box, startAngle, targetAngle, false, paint)
            progressListener?.onProgressChanged(progress)
        }
    }

    /**
     * 测量大小
     * */
    fun measureSize(measureSpec: Int): Int {
        // Only AT_MOST wraps to the content: radius 50, strokeWidth 10 and padding 8 on each side
        // give ceil(120)+16 = 136, capped at the spec size. EXACTLY and UNSPECIFIED return the
        // spec size unchanged.
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return if (mode == MeasureSpec.AT_MOST) min(
            (ceil((radius.toDouble() + strokeWidth) * 2) +
                    paddingLeft + paddingRight).toInt(), size
        ) else size
    }

    /**
     * 从xml文件中读取属性的信息
     * */
    fun readAttributes(attributes: AttributeSet?) {
        // Each value falls back to its default when the attribute is absent, for example
        // sweepAngle 360, animationDuration 500 ms and maxProgress 1.
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attributes,
            R.styleable.A254xxxAxx1
        )
        strokeWidth = obtainStyledAttributes.getDimension(
            R.styleable.AA251o5oooo, 0.0f
        )
        strokeCap = obtainStyledAttributes.getInt(
            R.styleable.A3Ay568yyyy, 0
        )
        radius = obtainStyledAttributes.getDimension(
            R.styleable.A872eeeeA3e, 0.0f
        )
        startAngle = obtainStyledAttributes.getFloat(
            R.styleable.A9y690yyyyA, 0.0f
        )
        rotationAngle = obtainStyledAttributes.getFloat(
            R.styleable.A9635Akkkkk, 0.0f
        )
        sweepAngle = obtainStyledAttributes.getFloat(
            R.styleable.AA701mm1mmm, 360.0f
        )
        trackColor = obtainStyledAttributes.getColor(
            R.styleable.A3549hhhAhh,
            Color.parseColor(StringLookup.decode("", ""))
        )
        useGradient = obtainStyledAttributes.getBoolean(
            R.styleable.AAaa3aa54a, false
        )
        progressColor = obtainStyledAttributes.getColor(
            R.styleable.A836dddddA9,
            Color.parseColor(StringLookup.decode("", ""))
        )
        gradientStartColor = obtainStyledAttributes.getColor(
            R.styleable.gradientStartColor,
            Color.parseColor(StringLookup.decode("", ""))
        )
        gradientEndColor = obtainStyledAttributes.getColor(
            R.styleable.gradientEndColor,
            Color.parseColor(StringLookup.decode("", ""))
        )
        animated = obtainStyledAttributes.getBoolean(
            R.styleable.A697nnn9Ann, false
        )
        animationDuration = obtainStyledAttributes.getInt(
            R.styleable.A3y383yAyyy, 500
        ).toLong()
        maxProgress = obtainStyledAttributes.getFloat(
            R.styleable.A6713Arrrrr, 1.0f
        )
        progress = obtainStyledAttributes.getFloat(
            R.styleable.A833ffAff5f, 0.0f
        )
        // updatePaint applies the stroke width and cap to the paint, then update turns the
        // progress read above into targetAngle.
        updatePaint()
        update()
    }

    /***
     * set
     * */
    fun setAnimated(boolean: Boolean) {
        animated = boolean
    }

    fun setTrackColor(rm_color: Int) {
        trackColor = rm_color
    }

    fun setCurrentAngle(rm_currentAngle: Float) {
        currentAngle = rm_currentAngle
        invalidate()
    }

    fun setAnimationDuration(rm_animationDuration: Long) {
        animationDuration = rm_animationDuration
    }

    fun setGradientEndColor(rm_gradientEndColor: Int) {
        gradientEndColor = rm_gradientEndColor
    }

    fun setMaxProgress(rm_maxProgress: Float) {
        maxProgress = rm_maxProgress
    }

    fun setOnProgressChangeListener(rm_listener: ProgressListener) {
        progressListener = rm_listener
    }

    fun updatePaint() {
        paint.strokeWidth = strokeWidth
        // Cap values 1 and 2 select ROUND and SQUARE; any other value, including the default 0,
        // gives BUTT.
        when (strokeCap) {
            1 -> paint.strokeCap = Paint.Cap.ROUND
            2 -> paint.strokeCap = Paint.Cap.SQUARE
            else -> paint.strokeCap = Paint.Cap.BUTT
        }
        // STROKE style makes drawArc outline the arc instead of filling a segment.
        paint.style = Paint.Style.STROKE
    }

    fun setProgress(rm_value: Float) {
        // Set animated, maxProgress and sweepAngle before calling this, because those setters do
        // not recompute targetAngle themselves.
        progress = rm_value
        update()
    }

    fun setRadius(rn_value: Float) {
        radius = rn_value
    }

    fun setRotationAngle(rn_value: Float) {
        rotationAngle = rn_value
    }

    fun setGradientStartColor(rm_gradientStartColor: Int) {
        gradientStartColor = rm_gradientStartColor
    }

    fun setStartAngle(rn_value: Float) {
        startAngle = rn_value
    }

    fun setStrokeWidth(rn_value: Float) {
        strokeWidth = rn_value
        // This is the only setter that refreshes the paint; the other setters just store their
        // value, which takes effect on the next draw or update.
        updatePaint()
    }

    fun setSweepAngle(rn_value: Float) {
        sweepAngle = rn_value
    }

    fun setUseGradient(boolean: Boolean) {
        useGradient = boolean
    }


    /**
     * android functions
     * */
    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        val centerX = width / 2
        val centerY = height / 2
        // Fitting radius example: width 200, height 150, no padding and strokeWidth 10 give
        // floor(min(180, 130) / 2) = 65. The smaller of that value and the current radius is kept
        // and written back into radius.
        radius = min(
            floor(
                min(
                    width - paddingLeft - paddingRight - 2 * strokeWidth,
                    height - paddingTop - paddingBottom - 2 * strokeWidth
                ) / 2
            ),
            radius
        )
        // save and restore keep the rotation from carrying over into later drawing on the same
        // canvas.
        canvas.save()
        if (rotationAngle != 0.0f) canvas.rotate(
            rotationAngle,
            centerX.toFloat(),
            centerY.toFloat()
        )
        // A square box centered in the view; the stroke straddles this outline.
        val box = RectF(
            (centerX - radius),
            (centerY - radius),
            (centerX + radius),
            (centerY + radius)
        )
        // The track is drawn first so the progress arc paints over it.
        drawBackground(canvas, box)
        drawProgress(canvas, centerX, centerY, box)
        canvas.restore()
    }

    override fun onMeasure(rn_widthMeasureSpec: Int, rn_heightMeasureSpec: Int) {
        setMeasuredDimension(
            measureSize(rn_widthMeasureSpec),
            measureSize(rn_heightMeasureSpec)
        )
    }

    /**
     * Receives the shown progress on each onDraw, in maxProgress units.
     */
    interface ProgressListener {
        fun onProgressChanged(rm_progress: Float)
    }


    /**
     * update
     * */
    fun update() {
        // Example: progress 0.5, maxProgress 1 and sweepAngle 270 give targetAngle 135. Progress
        // above maxProgress is clamped, so the arc never goes past sweepAngle.
        progress = min(progress, maxProgress)
        targetAngle = progress / maxProgress * sweepAngle
        // currentAngle restarts at 0, so an animated update grows the arc from empty.
        currentAngle = 0.0f
        if (animated) {
            // Any earlier animator is cancelled before a new one is created, so two animations do
            // not compete.
            if (animator != null) {
                animator?.cancel()
            }
            // Given a single value, ObjectAnimator animates the named property from its current
            // value to targetAngle over animationDuration.
            animator = ObjectAnimator.ofFloat(
                this,
                StringLookup.decode("", ""),
                *floatArrayOf(targetAngle)
            )
            animator?.duration = (animationDuration)
            animator?.start()
        }
        // Invalidating makes the non-animated path redraw at targetAngle right away.
        invalidate()
    }
}
