package ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

// The label the reward dialogs show their amount in; each dialog sets it under its own name, with the animate flag
// (every caller passes false).
class NumberTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun setValue(value: String, animate: Boolean) {
        text = value
    }

    fun setTextSmooth(value: String, animate: Boolean) = setValue(value, animate)
    fun setCountText(value: String, animate: Boolean) = setValue(value, animate)
    fun setLabel(value: String, animate: Boolean) = setValue(value, animate)
    fun setCount(value: String) = setValue(value, false)
}
