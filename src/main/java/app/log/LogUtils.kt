/*
 * Lets app.log code reach the AnalyticsLogger object as LogUtils.
 */
package app.log

typealias LogUtils = app.logging.AnalyticsLogger
