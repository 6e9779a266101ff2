/*
 * Drives launch progress on the main looper through delayed handler messages. In progress mode,
 * every 30 ms tick reports the value and raises it by one up to a cap. The cap starts at 78 and
 * climbs one step per 500 ms toward 98. stopProgress lifts the cap to 100 so ticking can finish.
 * Without progress mode, a single full report fires on stop or after the 10 s timeout. onDestroy
 * cancels every pending message.
 */
package app.launch

import ad.feed.Appenders
import app.text2.TextTable
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

class LaunchProgress(val context: Context, val launchProgressCallback: ProgressCallback?) : ProgressTimer {
    private val slowTickDelay = 210L
    private val fastTickDelay = 240L
    private val tickDelay = 30L
    private val repeatDelay = 500L
    private val timeout = 10000L
    override val maxProgress = 100
    val reservedPercent = 22
    /**
     * Ceiling for the tick loop: 100 minus 22 gives 78, raised later by repeat messages or
     * stopProgress.
     */
    var progressLimit = maxProgress - reservedPercent
    var needProgress = true
    private var progress = 0
    private var repeatCount = 0
    val handler by lazy { ProgressHandler(Looper.getMainLooper()) }
    private val MSG_PROGRESS = 1
    private val MSG_STOP = 3
    private val MSG_REPEAT = 4

    override fun stopProgress() {
        if (needProgress) {
            // With the cap at the maximum, the ticks run on to 100 and end; removing repeats halts
            // further cap steps.
            progressLimit = maxProgress
            handler.removeMessages(MSG_REPEAT)
        } else {
            handler.removeMessages(MSG_STOP)
            // Dropping the pending timeout first means the full-progress report is sent once,
            // right away.
            handler.sendMessage(handler.obtainMessage(MSG_STOP))
        }
    }

    override fun startProgress(needProgress: Boolean) {
        this.needProgress = needProgress
        if (needProgress) {
            handler.sendEmptyMessage(MSG_PROGRESS)
            handler.sendEmptyMessageDelayed(MSG_REPEAT, repeatDelay)
        } else {
            handler.sendEmptyMessageDelayed(MSG_STOP, timeout)
        }
    }

    override fun totalDuration(): Long = timeout

    override fun onDestroy() {
        Log2.Logger.log_debug(TextTable.lookup("", ""))
        handler.removeMessages(MSG_PROGRESS)
        handler.removeMessages(MSG_STOP)
        handler.removeMessages(MSG_REPEAT)
    }

    inner class ProgressHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PROGRESS -> {
                    launchProgressCallback?.onProgress(progress, 0)
                    Log2.Logger.log_debug(buildString {
                        append(TextTable.lookup("", ""))
                        Appenders.appendValue(this, progress, "", "")
                        Appenders.appendValue(this, maxProgress, "", "")
                        append(progressLimit)
                    })
                    // Reaching 100 ends the loop because nothing is rescheduled; at the cap it
                    // keeps reporting the same value until the cap moves.
                    if (progress < maxProgress) {
                        if (progress < progressLimit) {
                            progress++
                        }
                        sendMessageDelayed(obtainMessage(MSG_PROGRESS), tickDelay)
                    }
                }
                MSG_REPEAT -> {
                    // Slowly raises the progress cap, stopping just short of the maximum
                    if (progressLimit < maxProgress - 2) {
                        progressLimit++
                        sendMessageDelayed(obtainMessage(MSG_REPEAT), repeatDelay)
                    }
                }
                MSG_STOP -> launchProgressCallback?.onProgress(maxProgress, 0)
                else -> {}
            }
        }
    }
}
