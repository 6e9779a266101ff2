/*
 * View that draws one dashed line through its centre, either horizontal or vertical. Dash, gap,
 * stroke width, colour and orientation are read from layout attributes in every constructor. The
 * lazy paint is built from those fields on the first draw, so later changes to the fields do not
 * reach it.
 */
package ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.app.mobile.ui.core.R

public class DashedDividerView : View {
    // <editor-fold defaultstate="collapsed" desc="simple properties">
    var orientationHorizontal: Int = 0
    /**
     * onDraw only compares orientation with orientationHorizontal, so any other value, not just
     * this one, draws vertically.
     */
    var orientationVertical: Int = 1
    var dashLength: Int = 0
    var gapLength: Int = 0
    var strokeWidth: Int = 0
    var lineColor: Int = 0
    var orientation: Int = 0
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="properties">
    val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = lineColor
            style = Paint.Style.STROKE
            strokeWidth = this@DashedDividerView.strokeWidth.toFloat()
            // The intervals are one dash then one gap, in pixels, with phase 0; the defaults 5 and
            // 5 give 5 px dashes separated by 5 px gaps.
            pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), gapLength.toFloat()), 0f)
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="constructor">
    public constructor(context: Context) : super(context) {
        // With no attributes every field stays 0, so the paint gets colour 0 (fully transparent)
        // and stroke width 0.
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
            val typedArray: TypedArray? = context?.obtainStyledAttributes(attrs,R.styleable.DashedDividerView)
            typedArray?.let {
                // Dimensions are converted to whole pixels; the fallbacks 5, 5 and 3 are already
                // pixels, not dp.
                dashLength = it.getDimensionPixelSize(R.styleable.DashedDividerView_dashLength, 5)
                gapLength = it.getDimensionPixelSize(R.styleable.DashedDividerView_dashGap, 5)
                strokeWidth = it.getDimensionPixelSize(R.styleable.DashedDividerView_strokeWidth, 3)
                lineColor = it.getColor(R.styleable.DashedDividerView_lineColor, Color.BLACK)
                orientation = it.getInt(R.styleable.DashedDividerView_orientation, orientationHorizontal)
                it.recycle()
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="other functions">
    override fun onDraw(canvas: Canvas) {
        if (orientation == orientationHorizontal) {
            // The line is centred across the full width, e.g. a 200 by 6 view draws from (0, 3) to
            // (200, 3).
            canvas.drawLine(0f, 0.5f * height, width.toFloat(), height * 0.5f, paint)
        } else {
            canvas.drawLine(0.5f * width, 0f, 0.5f * width, height.toFloat(), paint)
        }
    }

    // </editor-fold>
}
