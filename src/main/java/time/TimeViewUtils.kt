package time

import android.view.View
import app.time.createPulseAnimator

object TimeViewUtils {
    // Keeps the view pulsing in scale
    fun startScaleAnimator(view: View) = view.createPulseAnimator().start()
}
