/*
 * Records analytics events through EventLogger and mirrors each one to an optional ActionTracker.
 * The twelve send methods share one shape: they pass all their arguments, plus a decoded second
 * argument, to EventLogger.record, then hand only the name and params to one listener callback, a
 * different one per method. The one-argument aliases route into four of those methods with default
 * values, so they carry no timing or params. The listener is the only mutable state and is read
 * again on each call.
 */
package app.analytics

import app.analytics.EventLogger
import strings.StringDecoder

/** Facade that records events and forwards each one to an optional listener. */
object EventReporter {

    /** Optional listener that also receives every reported event. */
    var listener: ActionTracker? = null

    /**
     * Base path for most aliases. With defaults, takeTime is 0, customParams is null and
     * needReportPrevious is false, and these reach EventLogger unchanged. The listener receives
     * the event through trackTransaction.
     */
    fun sendEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        // Recording comes before the listener call, so if record throws, the listener is not
        // notified of this event. The second argument is whatever StringDecoder.decode returns for
        // these arguments, computed anew on every call.
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        // Safe call: with no listener set, the event is only recorded. takeTime and
        // needReportPrevious are not forwarded, so sendEvent("x", 250L, m) gives the listener only
        // ("x", m).
        listener?.trackTransaction(actionName, customParams)
    }

    /**
     * Records the same way as sendEvent; only the callback differs, here trackSearch.
     */
    fun sendSearchEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackSearch(actionName, customParams)
    }

    /**
     * logEvent and sendTrackingEvent reach this method with their map as customParams.
     */
    fun sendEventWithParams(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackEventWithParams(actionName, customParams)
    }

    /**
     * Recording is identical to the other send methods; only the callback, trackView, sets this
     * one apart.
     */
    fun sendPriorityEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackView(actionName, customParams)
    }

    fun sendDeferredEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackTiming(actionName, customParams)
    }

    /**
     * Calls trackScreen, which is a separate callback from the trackScreenView used by
     * sendScreenEvent.
     */
    fun sendBufferedEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackScreen(actionName, customParams)
    }

    fun sendImmediateEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackSignup(actionName, customParams)
    }

    /**
     * Target of sendStartEvent, sendStopEvent, logStart and logFinish. All of them reach
     * trackSession with null params, so start and stop are told apart only by actionName.
     */
    fun sendSessionEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackSession(actionName, customParams)
    }

    /**
     * The only path to the listener's trackError. sendFailedEvent, sendAdFailedEvent,
     * sendWarningEvent and sendCriticalEvent all arrive here.
     */
    fun sendTrackingError(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackError(actionName, customParams)
    }

    /**
     * Calls trackShare, not trackError. Callers that want the listener's error callback go through
     * sendTrackingError.
     */
    fun sendErrorEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackShare(actionName, customParams)
    }

    /**
     * Reached by sendPageView and the three logScreen aliases.
     */
    fun sendScreenEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackScreenView(actionName, customParams)
    }

    /**
     * The only method that reaches the listener's trackEvent callback. The object's own trackEvent
     * alias goes through sendEvent and so ends at trackTransaction.
     */
    fun sendCustomEvent(actionName: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false) {
        EventLogger.record(actionName, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.trackEvent(actionName, customParams)
    }

    // The other names the code reports events by.
    fun reportEvent(actionName: String) = sendEvent(actionName)
    /**
     * Each alias from here to sendAdTrackedEvent is sendEvent with defaults, so the listener gets
     * each of them through trackTransaction with null params.
     */
    fun onEvent(actionName: String) = sendEvent(actionName)
    fun click(actionName: String) = sendEvent(actionName)
    fun request(actionName: String) = sendEvent(actionName)
    fun fill(actionName: String) = sendEvent(actionName)
    fun impression(actionName: String) = sendEvent(actionName)
    fun close(actionName: String) = sendEvent(actionName)
    fun report(actionName: String) = sendEvent(actionName)
    fun sendAdEvent(actionName: String) = sendEvent(actionName)
    fun postEvent(actionName: String) = sendEvent(actionName)
    fun sendLoadEvent(actionName: String) = sendEvent(actionName)
    fun sendTrackedEvent(actionName: String) = sendEvent(actionName)
    fun sendLoadedEvent(actionName: String) = sendEvent(actionName)
    fun sendOpenedEvent(actionName: String) = sendEvent(actionName)
    fun sendOpenEvent(actionName: String) = sendEvent(actionName)
    fun sendShownEvent(actionName: String) = sendEvent(actionName)
    fun sendLoggedEvent(actionName: String) = sendEvent(actionName)
    fun sendLogEvent(actionName: String) = sendEvent(actionName)
    fun sendTrackEvent(actionName: String) = sendEvent(actionName)
    fun sendTraceEvent(actionName: String) = sendEvent(actionName)
    fun sendTimedEvent(actionName: String) = sendEvent(actionName)
    fun sendUserEvent(actionName: String) = sendEvent(actionName)
    fun sendGeneralEvent(actionName: String) = sendEvent(actionName)
    fun sendDebugEvent(actionName: String) = sendEvent(actionName)
    fun sendRewardEvent(actionName: String) = sendEvent(actionName)
    fun sendRevealEvent(actionName: String) = sendEvent(actionName)
    fun sendNoItemEvent(actionName: String) = sendEvent(actionName)
    fun sendClickEvent(actionName: String) = sendEvent(actionName)
    fun sendClick(actionName: String) = sendEvent(actionName)
    fun logClick(actionName: String) = sendEvent(actionName)
    fun trackEvent(actionName: String) = sendEvent(actionName)
    fun trackWithdraw(actionName: String) = sendEvent(actionName)
    fun trackAdLoaded(actionName: String) = sendEvent(actionName)
    fun trackAdTracked(actionName: String) = sendEvent(actionName)
    fun sendAdLoadedEvent(actionName: String) = sendEvent(actionName)
    fun sendAdShownEvent(actionName: String) = sendEvent(actionName)
    fun sendAdOpenedEvent(actionName: String) = sendEvent(actionName)
    fun sendAdOpenEvent(actionName: String) = sendEvent(actionName)
    fun sendAdTrackedEvent(actionName: String) = sendEvent(actionName)
    fun sendFailedEvent(actionName: String) = sendTrackingError(actionName)
    fun sendAdFailedEvent(actionName: String) = sendTrackingError(actionName)
    fun sendWarningEvent(actionName: String) = sendTrackingError(actionName)
    fun sendCriticalEvent(actionName: String) = sendTrackingError(actionName)
    fun sendStartEvent(actionName: String) = sendSessionEvent(actionName)
    fun sendStopEvent(actionName: String) = sendSessionEvent(actionName)
    fun logStart(actionName: String) = sendSessionEvent(actionName)
    fun logFinish(actionName: String) = sendSessionEvent(actionName)
    fun sendPageView(actionName: String) = sendScreenEvent(actionName)
    fun logScreenCreated(actionName: String) = sendScreenEvent(actionName)
    fun logScreenResumed(actionName: String) = sendScreenEvent(actionName)
    fun logScreenPaused(actionName: String) = sendScreenEvent(actionName)
    /**
     * Unlike the other aliases, this method and sendTrackingEvent keep a params map. takeTime
     * stays 0 and needReportPrevious stays false.
     */
    fun logEvent(actionName: String, params: Map<String, Any?>? = null) = sendEventWithParams(actionName, customParams = params)
    fun sendTrackingEvent(actionName: String, params: Map<String, Any?>? = null) = sendEventWithParams(actionName, customParams = params)
}
