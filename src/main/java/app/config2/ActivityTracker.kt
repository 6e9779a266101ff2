/*
 * Follows activity lifecycle callbacks to keep the most recently created, started or resumed
 * activity, a set of live activities, and counts of alive, started and non-immersive
 * BaseDialogActivity instances. When the started count drops to zero on a stop from this app's own
 * package, it sends a broadcast and, after a three-second wait, may show a notification. While the
 * companion's sendEnabled flag is false, one such drop skips both steps and sets the flag back to
 * true.
 */
package app.config2

import ads.interstitial.NotificationSettings
import ui.NotificationHelper
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.logging.Logger
import app.prefs.FeatureFlags
import app.text2.StringLookup
import app.time.AppContextHolder
import app.time.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null
        private set
    /**
     * Counts created minus destroyed activities; the decrement only runs above zero, so this code
     * never makes it negative.
     */
    private var aliveCount = 0
    /**
     * Counts started minus stopped activities; onActivityStopped treats a drop to zero as the app
     * leaving the foreground.
     */
    private var startedCount = 0
    /**
     * Counts only BaseDialogActivity instances that were not in immersive mode when created or
     * destroyed; it is readable outside but written only here.
     */
    var nonExcludedCount = 0
        private set
    /**
     * Holds each created activity until its destroy callback; as a HashSet, adding the same
     * instance twice keeps one entry.
     */
    val activities: MutableSet<Activity> = HashSet()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Each callback logs a looked-up message with the activity appended.
        Logger.tag(StringLookup.decode("", "")).log(StringLookup.decode("", "") + activity)
        currentActivity = activity
        activities.add(activity)
        aliveCount++
        if (activity is BaseDialogActivity && !activity.isImmersiveMode) {
            nonExcludedCount++
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.tag(StringLookup.decode("", "")).log(StringLookup.decode("", "") + activity)
        activities.remove(activity)
        if (aliveCount > 0) aliveCount--
        if (activity is BaseDialogActivity && !activity.isImmersiveMode) {
            if (nonExcludedCount > 0) nonExcludedCount--
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.tag(StringLookup.decode("", "")).log(StringLookup.decode("", "") + activity)
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.tag(StringLookup.decode("", "")).log(StringLookup.decode("", "") + activity)
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        Logger.tag(StringLookup.decode("", "")).log(StringLookup.decode("", "") + activity)
        currentActivity = activity
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.tag(StringLookup.decode("", "")).log(StringLookup.decode("", "") + activity)
        if (startedCount>0) startedCount--

        if (activity is BaseDialogActivity && activity.isImmersiveMode) {
            // An immersive BaseDialogActivity has already lowered startedCount above, but its stop
            // never triggers the broadcast or notification.
            return
        }

        // Last started activity of this app's own process went to the background
        if(startedCount == 0 && AppUtils.packageName() == activity.packageName) {
            if (sendEnabled) {
                activity.sendBroadcast(Intent(activity.packageName + StringLookup.decode("", "")))

                // Runs on the process lifecycle scope, so the delayed check outlives the stopped
                // activity; after 3000 ms it checks again that the app is in the background, so a
                // return within three seconds suppresses the notification.
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    delay(3000)
                    if(!FeatureFlags.enabled && ApplicationLifecycleObserver.isInBackground) {
                        if(NotificationSettings.isNotificationsEnabled())
                            NotificationHelper.showNotification(AppContextHolder.appContext!!)
                    }
                }
            } else {
                // This drop to zero is swallowed and sending is re-armed, so only the next drop
                // broadcasts.
                sendEnabled = true
            }
        }
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy builds the single tracker on first access, even when several
         * threads ask at once.
         */
        private val lazy: Lazy<ActivityTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityTracker()
        }
        val INSTANCE: ActivityTracker
            get() = lazy.value
        // Callers reach the one tracker also by these names
        fun getInstance() = INSTANCE
        @get:JvmName("lazyInstanceValue")
        val lazyInstance get() = INSTANCE
        fun getLazyInstance() = INSTANCE

        /**
         * Shared by every caller; setting it to false makes the next background transition skip
         * its broadcast and notification.
         */
        var sendEnabled = true
    }
}
