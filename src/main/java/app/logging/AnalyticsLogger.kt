package app.logging

import app.analytics.EventReporter
import app.text2.StringLookup
import app.time.ToastHelper

/**
 * Reports analytics events through EventReporter.
 * The three-argument calls hand a hidden string (text, key), read through the string facade, to the object named
 * last: a toast helper shows it, anything else has it reported as an event.
 */
object AnalyticsLogger {

    fun log(event: String?) = EventReporter.sendEvent(event.toString())
    fun logEvent(event: String, params: Map<String, Any?>? = null) = EventReporter.sendEventWithParams(event, customParams = params)
    fun push(event: String) = EventReporter.sendEvent(event)
    fun recordCommClickEvent(event: String) = EventReporter.sendEvent(event)

    fun log(text: String, key: String, target: Any?) = handTo(target, text, key)
    fun logEvent(text: String, key: String, target: Any?) = handTo(target, text, key)
    fun logError(text: String, key: String, target: Any?) = handTo(target, text, key)
    fun logAdError(text: String, key: String, target: Any?) = handTo(target, text, key)
    fun report(text: String, key: String, target: Any?) = handTo(target, text, key)
    fun reportFailure(text: String, key: String, target: Any?) = handTo(target, text, key)
    fun track(text: String, key: String, target: Any?) = handTo(target, text, key)
    fun withdraw(text: String, key: String, target: Any?) = handTo(target, text, key)
    operator fun invoke(text: String, key: String, target: Any?) = handTo(target, text, key)

    private fun handTo(target: Any?, text: String, key: String) {
        val message = StringLookup.decode(text, key)
        if (target is ToastHelper) target.showText(message) else EventReporter.sendEvent(message)
    }
}
