/*
 * Gives app.analytics.EventReporter two names in app.report, EventReporter and Reporter, both the
 * same type.
 */
package app.report

typealias EventReporter = app.analytics.EventReporter
typealias Reporter = app.analytics.EventReporter
