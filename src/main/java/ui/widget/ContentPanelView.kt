package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat

// The panel that AboutAppBinding and FrameLayoutBinding hold: a screen's title bar (its own members come with the screens that use them).
class ContentPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleView by lazy { TextView(context).also { addView(it) } }
    private val backContainer = FrameLayout(context).also { addView(it) }

    // The screens call it after moving the bar below the status bar (reset on the web page)
    fun applyWindowInsets() = ViewCompat.requestApplyInsets(this)
    fun reset() = applyWindowInsets()
    fun adjustForStatusBar() = applyWindowInsets()
    fun refresh() = applyWindowInsets()

    // Screens opened with no way back drop the bar's back button
    fun removeBackContainer() = removeView(backContainer)

    fun setTitle(title: String?) {
        titleView.text = title
    }
}
