package ui.widget

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import strings.StringLookup

/**
 * Animates the number shown in this TextView from startNumber to endNumber over the given duration.
 * endNumber can be any Number, float, int, double etc; the animated value is a float.
 */
fun TextView.animateNumber(startNumber: Number = 0f, endNumber: Number, duration: Long) {
    var valueAnimator = ValueAnimator.ofFloat(startNumber.toFloat(), endNumber.toFloat()).setDuration(duration)
    valueAnimator.interpolator = AccelerateInterpolator()
    var formatTag = (StringLookup.lookup("", "") + StringLookup.lookup(if (endNumber is Float) "" else "", "") + "f")
    valueAnimator.addUpdateListener(NumberUpdateListener(this, formatTag))
    valueAnimator.start()
}
