/*
 * Names ScreenUtils and WindowUtils for code in the display package.
 */
package display

typealias DisplayUtils = app.display.ScreenUtils
typealias WindowUtils = app.window.WindowUtils
