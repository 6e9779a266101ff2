/*
 * Default hooks for the six lifecycle events ActivityTracker forwards, each taking the affected
 * activity and doing nothing until a subclass overrides it.
 */
package app.ads.api

import android.app.Activity

/**
 * A class rather than an interface, so overriding any single hook is enough.
 */
open class ActivityTrackerCallback {

    // [app.ads.api.ActivityTrackerCallback::onActivityCreated2]
    open fun onActivityCreated2(activity: Activity) {}

    // [app.ads.api.ActivityTrackerCallback::onActivityDestroyed2]
    open fun onActivityDestroyed2(activity: Activity) {}

    // [app.ads.api.ActivityTrackerCallback::onActivityPaused2]
    open fun onActivityPaused2(activity: Activity) {}

    // [app.ads.api.ActivityTrackerCallback::onActivityResumed2]
    open fun onActivityResumed2(activity: Activity) {}

    // [app.ads.api.ActivityTrackerCallback::onActivityStarted2]
    open fun onActivityStarted2(activity: Activity) {}

    // [app.ads.api.ActivityTrackerCallback::onActivityStopped2]
    open fun onActivityStopped2(activity: Activity) {}
}
