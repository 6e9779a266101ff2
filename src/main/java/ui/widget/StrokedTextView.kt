/*
 * Text view that can outline its text: when the stroke width is positive, each draw paints the
 * text filled in the normal colour, then paints it again as a stroke in strokeColor. Colour, width
 * and fake bold come from layout attributes at construction, and the setters change them without
 * requesting a redraw. Swapping the text colour between the two passes would trigger invalidate,
 * which is ignored while drawingStroke is set.
 */
package ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView

import com.app.mobile.ui.core.R

/**
 * AutoSizeableTextView is marked restricted in AndroidX, so implementing it needs this lint
 * suppression.
 */
@SuppressLint("RestrictedApi")
class StrokedTextView : AppCompatTextView, AutoSizeableTextView {
    // <editor-fold defaultstate="collapsed" desc="simple properties">
    // <editor-fold defaultstate="collapsed">
    private var strokeColor: Int = 0
    private var strokeWidth: Float = 0f
    private var fakeBold: Boolean = false
    // </editor-fold>

    // <editor-fold defaultstate="collapsed">
    /**default values*/
    private val defaultStrokeWidth: Float = 0f
    /**
     * True only between the two super.onDraw calls in the stroke branch.
     */
    private var drawingStroke: Boolean = false
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="constructors">
    public constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    public constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="init">
    fun initAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            // If there are attributes but the context is null, the !! throws.
            val typedArray: TypedArray = context?.obtainStyledAttributes(attrs,R.styleable.StrokedTextView)!!
            typedArray.run {
                // The outline colour defaults to the text colour at construction, so without this
                // attribute the outline matches the fill.
                strokeColor = getColor(R.styleable.StrokedTextView_strokeColor, currentTextColor)
                strokeWidth = getDimension(R.styleable.StrokedTextView_strokeWidth, defaultStrokeWidth)
                fakeBold = getBoolean(R.styleable.StrokedTextView_fakeBold, false)
            }
            typedArray.recycle()
        } else {
            // Without attributes the width is 0, so no outline shows until a positive width is
            // set.
            this@StrokedTextView.strokeColor = currentTextColor
            this@StrokedTextView.strokeWidth = defaultStrokeWidth
        }
        setStrokeWidth(strokeWidth)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="simple setters">
    public fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
    }

    public fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
    }

    public fun setStrokeWidthWithUnit(unit: Int, value: Float) {
        // Converts the value to pixels, e.g. TypedValue.COMPLEX_UNIT_DIP with 2 on a density 3
        // screen gives 6.
        strokeWidth = TypedValue.applyDimension(unit, value, context.resources.displayMetrics)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="other functions">
    // setTextColor() inside onDraw would otherwise request another redraw
    override fun invalidate() {
        if (drawingStroke) return else super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            drawingStroke = true
            val paint: Paint = paint
            paint.style = Paint.Style.FILL
            paint.isFakeBoldText = fakeBold
            super.onDraw(canvas)
            // Saved so that the fill colour can be restored after the stroke pass.
            val textColor: Int = currentTextColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)

            // Restoring the colour keeps currentTextColor reporting the fill colour, both for
            // callers and for the next frame.
            setTextColor(textColor)
            drawingStroke = false
        } else super.onDraw(canvas)
    }

    // </editor-fold>
}
