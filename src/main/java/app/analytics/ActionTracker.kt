/*
 * Declares a stateless analytics contract of sixteen methods, each for one kind of event such as
 * screens, errors, purchases or sessions, with no required call order.
 */
package app.analytics

/**
 * Interface for tracking analytics events.
 */
interface ActionTracker {
    /**
     * Every method has this shape: an action name plus an optional map whose values may be null.
     * The map defaults to null, so callers may leave it out; overriding implementations inherit
     * that default and cannot declare their own.
     */
    fun trackEvent(action: String, customParams: Map<String, Any?>? = null)
    fun trackScreen(action: String, customParams: Map<String, Any?>? = null)
    fun trackTiming(action: String, customParams: Map<String, Any?>? = null)
    fun trackError(action: String, customParams: Map<String, Any?>? = null)
    fun trackPurchase(action: String, customParams: Map<String, Any?>? = null)
    fun trackLogin(action: String, customParams: Map<String, Any?>? = null)
    fun trackSignup(action: String, customParams: Map<String, Any?>? = null)
    fun trackShare(action: String, customParams: Map<String, Any?>? = null)
    fun trackSearch(action: String, customParams: Map<String, Any?>? = null)
    fun trackAction(action: String, customParams: Map<String, Any?>? = null)
    fun trackView(action: String, customParams: Map<String, Any?>? = null)
    fun trackCommand(action: String, customParams: Map<String, Any?>? = null)
    fun trackTransaction(action: String, customParams: Map<String, Any?>? = null)
    fun trackEventWithParams(action: String, customParams: Map<String, Any?>? = null)
    fun trackSession(action: String, customParams: Map<String, Any?>? = null)
    fun trackScreenView(action: String, customParams: Map<String, Any?>? = null)
}
