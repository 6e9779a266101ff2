/*
 * Receives application activity lifecycle events, keeps the most recently started activity, sums
 * start-to-stop time, and forwards every event except save-instance-state to an optional
 * ActivityTrackerCallback.
 */
package app.ads.api

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker(private val transferCallback: ActivityTrackerCallback? = null):
    Application.ActivityLifecycleCallbacks {

    /**
     * Set on each start; the next stop adds the current time minus this value to
     * totalForegroundMillis.
     */
    private var resumedAtMillis: Long = 0
    /**
     * Grows only in onActivityStopped: a start at 1000 ms followed by a stop at 4000 ms adds 3000.
     */
    var totalForegroundMillis: Long = 0
        private set

    // Current activity
    var currentActivity: Activity? = null
        private set

    // [app.ads.api.ActivityTracker::onActivityCreated]
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        transferCallback?.onActivityCreated2(activity)
    }

    // [app.ads.api.ActivityTracker::onActivityDestroyed]
    override fun onActivityDestroyed(activity: Activity) {
        // Identity check, so destroying some other activity keeps the reference; otherwise it
        // changes only when another activity starts.
        if (currentActivity === activity) currentActivity = null
        transferCallback?.onActivityDestroyed2(activity)
    }

    // [app.ads.api.ActivityTracker::onActivityPaused]
    override fun onActivityPaused(activity: Activity) {
        transferCallback?.onActivityPaused2(activity)
    }

    // [app.ads.api.ActivityTracker::onActivityResumed]
    override fun onActivityResumed(activity: Activity) {
        transferCallback?.onActivityResumed2(activity)
    }

    // [app.ads.api.ActivityTracker::onActivitySaveInstanceState]
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    // [app.ads.api.ActivityTracker::onActivityStarted]
    override fun onActivityStarted(activity: Activity) {
        resumedAtMillis = System.currentTimeMillis()
        currentActivity = activity
        transferCallback?.onActivityStarted2(activity)
    }

    // [app.ads.api.ActivityTracker::onActivityStopped]
    override fun onActivityStopped(activity: Activity) {
        totalForegroundMillis +=
            System.currentTimeMillis() - resumedAtMillis
        transferCallback?.onActivityStopped2(activity)
    }
}
