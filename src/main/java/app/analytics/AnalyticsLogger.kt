/*
 * Makes app.logging.AnalyticsLogger reachable in this package under the same name.
 */
package app.analytics

typealias AnalyticsLogger = app.logging.AnalyticsLogger
