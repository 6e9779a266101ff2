/*
 * Gives this package short names for Analytics, AnalyticsLogger and EventReporter, the last as
 * EventAgent.
 */
package analytics

typealias Analytics = app.analytics.Analytics
typealias AnalyticsLogger = app.logging.AnalyticsLogger
typealias EventAgent = app.analytics.EventReporter
