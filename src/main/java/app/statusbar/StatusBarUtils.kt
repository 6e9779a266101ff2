/*
 * StatusBarUtils points at app.window.WindowUtils, the same type that app.screen names
 * WindowUtils.
 */
package app.statusbar

typealias StatusBarUtils = app.window.WindowUtils
