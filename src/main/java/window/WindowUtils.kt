/*
 * Makes app.window.WindowUtils usable under the window package name.
 */
package window

typealias WindowUtils = app.window.WindowUtils
