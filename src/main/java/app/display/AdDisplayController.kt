package app.display

import android.app.Activity
import java.util.WeakHashMap

/** Which ad slot is on show over an ad's activity (AdEventReporter): one at a time per activity. */
class AdDisplayController {
    private val shown = WeakHashMap<Activity, Int>()

    fun canShow(activity: Activity): Boolean = !activity.isFinishing && !shown.containsKey(activity)

    fun show(activity: Activity, slotId: Int) {
        shown[activity] = slotId
    }

    fun hide(activity: Activity?, slotId: Int) {
        if (activity != null && shown[activity] == slotId) shown.remove(activity)
    }

    companion object {
        val instance: AdDisplayController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdDisplayController() }
    }
}
