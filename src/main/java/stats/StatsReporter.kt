/*
 * StatsReporter in this package is app.analytics.EventReporter under another name.
 */
package stats

typealias StatsReporter = app.analytics.EventReporter
