/*
 * Base for platform initializers that run their work in two stages on the main thread. Subclasses
 * supply a log tag, a platform id and the stage bodies, and initialize posts each body through a
 * Handler on the main Looper. Two public flags mark a stage as posted so that repeated initialize
 * calls skip it.
 */
package app.config

import Log2.Logger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.text2.StringLookup

abstract class StagedInitializer {

    abstract fun getLogTag(): String

    abstract fun getPlatformId(): Int

    /**
     * Empty by default, so a subclass overrides it only when it has first-stage work.
     */
    open fun onFirstStage(context: Context) {
    }

    abstract fun onSecondStage(context: Context)

    fun isSecondStageAllowed(): Boolean {
        val configHandler = AppContextUtil.getConfigOrDefault()
        return configHandler.config.isEnabled()
    }

    @JvmField
    var firstStageDone = false
    @JvmField
    var secondStageDone = false

    // Each stage is posted to the main thread at most once; the second one waits until the config allows it.
    fun initialize(context: Context) {
        if (!firstStageDone) {
            val startTime = SystemClock.elapsedRealtime()
            val handler = Handler(Looper.getMainLooper())
            handler.post { onFirstStage(context) }
            // This covers only the post call, since the stage body runs later on the main thread.
            val endTime = SystemClock.elapsedRealtime() - startTime
            Logger.log(getLogTag() + StringLookup.tr("", "") + endTime + StringLookup.tr("", ""))
            // Set right after posting, before the posted stage has actually run.
            firstStageDone = true
        }

        // While the config reports disabled, the flag stays false, so a later initialize call can
        // still post this stage.
        if (!secondStageDone && isSecondStageAllowed()) {
            val startTime = SystemClock.elapsedRealtime()
            val handler = Handler(Looper.getMainLooper())
            handler.post { onSecondStage(context) }
            val endTime = SystemClock.elapsedRealtime() - startTime
            Logger.log(getLogTag() + StringLookup.tr("", "") + endTime + StringLookup.tr("", ""))
            secondStageDone = true
        }
    }

    fun isSecondStageDone(): Boolean {
        return secondStageDone
    }

    fun isFirstStageDone(): Boolean {
        return firstStageDone
    }

    fun getPlatformName(): String? {
        return PlatformConfigHolder.get().getPlatformName(getPlatformId())
    }
}
