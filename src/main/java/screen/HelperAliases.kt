/*
 * Screen and window helpers from app.display and app.window, named in this package.
 */
package screen

typealias ScreenUtils = app.display.ScreenUtils
typealias WindowUtils = app.window.WindowUtils
