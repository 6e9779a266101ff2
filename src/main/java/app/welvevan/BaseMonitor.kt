/*
 * Base class for event listeners with one handler per event type; subclasses override the open
 * handlers, which do nothing here. Only onConnectionChanged has a body: it logs the foreground
 * flag and updates connected and lastEventTime, the public state it keeps.
 */
package app.welvevan

import Log2.Logger
import android.os.SystemClock
import app.event.ConfigMarker
import app.event.ConnectedState
import app.event.ContentText
import app.event.DataText
import app.event.ForegroundState
import app.event.LinkState
import app.event.PowerState
import app.event.PresenceState
import app.event.RetryMarker
import app.event.SaveState
import app.event.ScheduleMarker
import app.event.StringMessage
import app.event.WifiState
import app.text2.StringLookup

abstract class BaseMonitor {
    var connected: Boolean = false
    /**
     * Timing values are in milliseconds: 300000 is 5 minutes.
     */
    val heartbeatInterval: Long = 300000
    val retryCount: Int = 8
    val primaryTag: String = StringLookup.lookup("", "")
    val secondaryTag: String = StringLookup.lookup("", "")
    /**
     * 600000 ms is 10 minutes.
     */
    val longTimeout: Long = 600000
    val tertiaryTag: String = StringLookup.lookup("", "")
    /**
     * 180000 ms is 3 minutes.
     */
    val shortTimeout: Long = 180000
    val fallbackTag: String = StringLookup.lookup("", "")
    /**
     * 20000 ms is 20 seconds.
     */
    val minInterval: Long = 20000
    /**
     * Boot-relative clock, unaffected by wall-clock changes.
     */
    var lastEventTime: Long = SystemClock.elapsedRealtime()

    open fun onSessionStart(msg: ConfigMarker) {}

    fun onConnectionChanged(msg: ForegroundState) {
        Logger.forTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", "") + msg.isForeground)
        connected = msg.isForeground
        // Zero while foreground, otherwise the time it went to background.
        lastEventTime = if (connected) 0 else SystemClock.elapsedRealtime()
    }

    open fun onSessionEnd(msg: ScheduleMarker) {}

    open fun onDataReceived(msg: ConnectedState) {}

    open fun onLinkEvent(msg: LinkState) {}

    open fun onErrorEvent(msg: RetryMarker) {}

    open fun onTimeoutEvent(msg: DataText) {}

    open fun onStringEvent(msg: StringMessage) {}

    open fun onAckEvent(msg: ContentText) {}

    open fun onSyncEvent(msg: PowerState) {}

    open fun onSaveEvent(msg: SaveState) {}

    open fun onLoadEvent(msg: PresenceState) {}

    open fun onWifiEvent(msg: WifiState) {}
}
