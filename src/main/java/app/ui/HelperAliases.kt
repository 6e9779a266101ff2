/*
 * Gives app.ui short names for the time and window helpers, plus two functions forwarding to
 * WindowUtils.
 */
package app.ui

typealias ViewUtils = app.time.ViewUtils
typealias WindowUtils = app.window.WindowUtils
typealias DefaultToastStyle = app.time.DefaultToastStyle

fun setFullscreen(activity: android.app.Activity, lightBar: Boolean) = WindowUtils.setFullscreen(activity, lightBar)

fun getStatusBarHeight(context: android.content.Context) = WindowUtils.getStatusBarHeight(context)
