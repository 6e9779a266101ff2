/*
 * StatReporter in this package is app.analytics.EventReporter under another name.
 */
package stat

typealias StatReporter = app.analytics.EventReporter
