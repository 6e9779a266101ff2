/*
 * StatusBarUtils here is app.window.WindowUtils, so status-bar calls reach the window helper.
 */
package statusbar

typealias StatusBarUtils = app.window.WindowUtils
