/*
 * The span scales text size by proportion for both drawing and measuring, so layout reserves the
 * scaled size. Color and underline removal apply only when drawing.
 */
package ui.widget

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class ProportionalColorSpan(val proportion: Float, val color: Int) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.textSize = ds.textSize * proportion
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun updateMeasureState(ds: TextPaint) {
        ds.textSize = ds.textSize * proportion
    }
}
