package config

import android.app.Activity

// What TripAdapter reaches as ActivityCallbacks.ActivityTracker: the activity on screen. The app's tracker
// (app.config2.ActivityTracker) is not in the build yet, so no activity is known and the in-list ad is not shown;
// once it builds, this is that tracker.
object ActivityCallbacks {
    object ActivityTracker {
        val lazyInstance get() = this
        val currentActivity: Activity? get() = null
    }
}
