/*
 * Seven objects each give the same internal factory, which builds a ui.widget.NumberUpdateListener
 * from a text view and a format. Any of their names works for callers in this module. None of them
 * keeps state.
 */
package ui.widget

import android.widget.TextView

// Callers reach NumberUpdateListener also as X.NumberUpdateListener(view, format) of these names
object CountUpAnimation {
    /**
     * The full package name is needed: an unqualified call would resolve to this same member and
     * call itself.
     */
    internal fun NumberUpdateListener(view: TextView, format: String) = ui.widget.NumberUpdateListener(view, format)
}

object NumberUpdates {
    internal fun NumberUpdateListener(view: TextView, format: String) = ui.widget.NumberUpdateListener(view, format)
}

object NumberWidgets {
    internal fun NumberUpdateListener(view: TextView, format: String) = ui.widget.NumberUpdateListener(view, format)
}

object CountAnimator {
    internal fun NumberUpdateListener(view: TextView, format: String) = ui.widget.NumberUpdateListener(view, format)
}

object NumberAnimation {
    internal fun NumberUpdateListener(view: TextView, format: String) = ui.widget.NumberUpdateListener(view, format)
}

object TextAnimations {
    internal fun NumberUpdateListener(view: TextView, format: String) = ui.widget.NumberUpdateListener(view, format)
}

object NumberViews {
    internal fun NumberUpdateListener(view: TextView, format: String) = ui.widget.NumberUpdateListener(view, format)
}
