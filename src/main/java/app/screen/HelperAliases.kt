/*
 * Aliases for the display and window helpers, plus a Context extension that calls
 * ScreenUtils.getScreenWidth with itself.
 */
package app.screen

typealias ScreenUtils = app.display.ScreenUtils
typealias WindowUtils = app.window.WindowUtils

fun android.content.Context.getScreenWidth() = ScreenUtils.getScreenWidth(this)
