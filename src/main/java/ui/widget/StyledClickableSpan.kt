/*
 * An abstract clickable span that draws its text in a fixed colour and pixel text size, without
 * underline.
 */
package ui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class StyledClickableSpan(val color: Int, val textSize: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.textSize = textSize.toFloat()
        ds.isUnderlineText = false
    }
}
