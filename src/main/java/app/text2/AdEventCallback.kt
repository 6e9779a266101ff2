package app.text2

import app.ads.loader.AdEventLogger
import app.analytics.EventReporter

// The slot manager's milestones of the splash slot, reported as analytics events.
class AdEventCallback : AdEventLogger {
    override fun logEvent(event: String) {
        EventReporter.sendEvent(event)
    }
}
