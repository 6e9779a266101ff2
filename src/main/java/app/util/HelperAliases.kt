/*
 * Shorter names in app.util for the logging, view, window and screen helpers, and hideView as a
 * View extension over ViewUtils.hide.
 */
package app.util

typealias AnalyticsLogger = app.logging.AnalyticsLogger
typealias ViewUtils = app.time.ViewUtils
typealias WindowUtils = app.window.WindowUtils
typealias ScreenUtils = app.display.ScreenUtils

fun android.view.View.hideView() = app.time.ViewUtils.hide(this)
typealias EventLogger = app.analytics.EventReporter
// The target the no-ad notice goes to
typealias LogTag = app.time.EventNames
