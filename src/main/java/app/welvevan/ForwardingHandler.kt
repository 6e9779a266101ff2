package app.welvevan

import app.text2.StringLookup

/** A device-event monitor that keeps, under [lastShowKey], when it last showed its screen, at most once a [minIntervalMs]. */
abstract class ForwardingHandler : BaseMonitor() {
    val lastShowKey: String = StringLookup.lookup("", "")
    val minIntervalMs: Long get() = minInterval
}
