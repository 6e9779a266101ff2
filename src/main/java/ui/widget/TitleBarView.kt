package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** A screen's title bar: its title text, set from a string resource. */
class TitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val titleView = TextView(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
    private var titleRes = 0

    fun setTitleRes(resId: Int) {
        titleRes = resId
    }

    /** Shows the title last set. */
    fun refresh() {
        if (titleRes != 0) titleView.setText(titleRes)
    }
}
