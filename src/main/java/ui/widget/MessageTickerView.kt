/*
 * Header and footer are kept apart so either one can be replaced alone. Each setter shows the two
 * joined, and start turns the line into a marquee.
 */
package ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

// The one-line message the ad dialog runs: a header and a footer, scrolled once started.
class MessageTickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private var header = ""
    private var footer = ""

    fun setHeader(text: String) {
        header = text
        setText(header + footer)
    }

    fun setFooter(text: String) {
        footer = text
        setText(header + footer)
    }

    fun start() {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 makes the marquee repeat forever.
        marqueeRepeatLimit = -1
        // A TextView marquee only scrolls while the view is selected or focused.
        isSelected = true
    }
}
