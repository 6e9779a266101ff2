package app.analytics

import app.analytics.EventLogger
import strings.StringDecoder

/** Facade that records events and forwards each one to an optional listener. */
object EventReporter {

    /** Optional listener that also receives every reported event. */
    var listener: ActionTracker? = null

    fun sendEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackTransaction(actionName, customParams)
    }

    fun sendSearchEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackSearch(actionName, customParams)
    }

    fun sendEventWithParams(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackEventWithParams(actionName, customParams)
    }

    fun sendPriorityEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackView(actionName, customParams)
    }

    fun sendDeferredEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackTiming(actionName, customParams)
    }

    fun sendBufferedEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackScreen(actionName, customParams)
    }

    fun sendImmediateEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackSignup(actionName, customParams)
    }

    fun sendSessionEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackSession(actionName, customParams)
    }

    fun sendTrackingError(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackError(actionName, customParams)
    }

    fun sendErrorEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackShare(actionName, customParams)
    }

    fun sendScreenEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackScreenView(actionName, customParams)
    }

    fun sendCustomEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackEvent(actionName, customParams)
    }
}
