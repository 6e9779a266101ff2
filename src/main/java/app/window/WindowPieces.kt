/*
 * Aliases and extensions for app.window: the View ones pass a receiver that may be null to
 * ViewUtils, and keepScreenOn goes to WindowUtils.setKeepScreenOn.
 */
package app.window

import android.app.Activity
import android.view.View
import app.time.ViewUtils

typealias EventLogger = app.analytics.EventReporter
typealias AppContextHolder = app.time.AppContextHolder

fun View?.visibleIfNotNull() = ViewUtils.setVisibleIfNotNull(this)
fun View?.invisibleIfNotNull() = ViewUtils.setInvisibleIfNotNull(this)
fun Activity.keepScreenOn(keepOn: Boolean) = WindowUtils.setKeepScreenOn(this, keepOn)
