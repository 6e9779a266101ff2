package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// The panel that AboutAppBinding and FrameLayoutBinding hold (its own members come with the screens that use them).
class ContentPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr)
