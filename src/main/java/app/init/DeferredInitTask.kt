/*
 * Base for per-platform startup tasks that run in two phases: onInit once, then onDeferredInit
 * once the current config enables it. start may be called repeatedly. The two done flags keep each
 * phase to one run, and the deferred phase stays pending until a start call sees the config
 * enabled. Each phase runs inline or is posted to the main looper, depending on runsOnMainThread.
 * Its duration is logged with the task's platform code.
 */
package app.init

import Log2.Logger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.config.AppContextUtil
import app.config.ConfigManager
import app.text2.StringLookup

abstract class DeferredInitTask {
    var isInitDone = false
        private set
    var isDeferredDone = false
        private set
    /**
     * When true, both phases are posted to the main thread instead of running on the caller's
     * thread.
     */
    open val runsOnMainThread: Boolean
        get() = false

    // Runs onInit once, then onDeferredInit once when the current config enables it.
    fun start(context: Context) {
        if (!isInitDone) {
            if (runsOnMainThread) {
                Handler(Looper.getMainLooper()).post { timedInit(this, context) }
            } else {
                val startTime = SystemClock.elapsedRealtime()
                onInit(context)
                Logger.instance.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", "") + getPlatformCode() + StringLookup.lookup("", "") + (SystemClock.elapsedRealtime() - startTime) + StringLookup.lookup("", ""))
            }
            // Set as soon as the work is posted, so on the main-thread path the flag is true
            // before onInit has run.
            isInitDone = true
        }

        // If the config is disabled here, the deferred phase is skipped but not marked done, and
        // the next start call checks again.
        if (!isDeferredDone && AppContextUtil.getConfigOrDefault().config.isEnabled()) {
            if (runsOnMainThread) {
                Handler(Looper.getMainLooper()).post { timedDeferredInit(this, context) }
            } else {
                val startTime = SystemClock.elapsedRealtime()
                onDeferredInit(context)
                Logger.instance.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", "") + getPlatformCode() + StringLookup.lookup("", "") + (SystemClock.elapsedRealtime() - startTime) + StringLookup.lookup("", ""))
            }
            isDeferredDone = true
        }
    }

    open fun onInit(context: Context) {}
    abstract fun onDeferredInit(context: Context)
    abstract fun getPlatformCode(): Int

    /**
     * Maps this task's platform code to a name through ConfigManager.
     */
    fun getTaskKey() = ConfigManager.getLazyInstance().getPlatformName(getPlatformCode())

    companion object {
        private fun timedInit(task: DeferredInitTask, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            task.onInit(context)
            Logger.instance.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", "") + task.getPlatformCode() + StringLookup.lookup("", "") + (SystemClock.elapsedRealtime() - startTime) + StringLookup.lookup("", ""))
        }

        private fun timedDeferredInit(task: DeferredInitTask, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            task.onDeferredInit(context)
            Logger.instance.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", "") + task.getPlatformCode() + StringLookup.lookup("", "") + (SystemClock.elapsedRealtime() - startTime) + StringLookup.lookup("", ""))
        }
    }
}
