package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

// The burst the reward dialogs play over their reward: started, it grows and fades in.
class ConfettiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    fun start() {
        alpha = 0f
        scaleX = 0.5f
        scaleY = 0.5f
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500).start()
    }
}
