package ui.widget

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * Sets the text of the TextView to the animated value, formatted with the given format.
 */
internal class NumberUpdateListener(val view: TextView, val format: String) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.text = String.format(format, animation.animatedValue)
    }

}
