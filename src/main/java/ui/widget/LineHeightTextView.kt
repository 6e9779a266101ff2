/*
 * Text passed to setText is copied into a SpannableStringBuilder carrying one LineHeightSpan over
 * its whole length. The span rewrites each line's font ascent and descent toward the ink bounds of
 * the text. As a result, lines sit closer to the visible glyphs than the font's default height.
 * Subclasses inherit this behavior.
 */
package ui.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs

open class LineHeightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // Turning font padding off makes line height follow the ascent and descent that the span
        // rewrites, not the font's extra top and bottom.
        setIncludeFontPadding(false)
    }

    /**
     * A null input returns null. Any other input gets a new copy with the span attached, and the
     * caller's text is not modified.
     */
    fun applyLineHeight(text: CharSequence?): SpannableStringBuilder? {
        if (text == null) {
            return null
        }
        val spannable = SpannableStringBuilder(text).apply {
            setSpan(object : LineHeightSpan {
                override fun chooseHeight(
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    spanstartv: Int,
                    lineHeight: Int,
                    fm: Paint.FontMetricsInt
                ) {
                    val bound = Rect() //文字的上下左右边界尺寸
                    // The bounds are measured over the whole text handed to chooseHeight, using
                    // the view's paint, so every line gets the same target.
                    paint.getTextBounds(text.toString(), 0, text.length, bound)
                    val initialHeight = fm.descent - fm.ascent
                    // The target is the text size in pixels, or the ink height when that is
                    // taller.
                    val expectHeight =  maxOf(
                        this@LineHeightTextView.textSize.toInt(),
                        bound.bottom - bound.top
                    )
                    val diffTopPx = abs(fm.ascent - bound.top)
                    val diffBottomPx = fm.descent - bound.bottom
                    val minDiffPx = minOf(diffTopPx, diffBottomPx)
                    // Example: ascent -30, descent 8, text size 24, bounds -22..2. That gives
                    // needHeight (38-24)/2 = 7, diffTop 8 and diffBottom 6. Since 7 is not below
                    // 6, the else branch sets descent to 2 and ascent to -22.
                    val needHeight = (initialHeight - expectHeight) / 2
                    // Trimming evenly is allowed only when neither side would cut into the ink. A
                    // negative needHeight widens the line instead.
                    if (needHeight < minDiffPx) {
                        fm.ascent += needHeight
                        fm.descent -= needHeight
                    }
                    else {
                        when {
                            // The line is anchored on the side with less slack, and the full
                            // target height extends from there.
                            diffTopPx < diffBottomPx -> {
                                fm.ascent = bound.top
                                fm.descent = fm.ascent + expectHeight
                            }
                            else -> {
                                fm.descent = bound.bottom
                                fm.ascent = fm.descent - expectHeight
                            }
                        }
                    }
                }
            },0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // getText therefore returns the span-carrying copy, not the original object.
        super.setText(applyLineHeight(text), type)
    }

}
