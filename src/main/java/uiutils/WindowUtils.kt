/*
 * Makes app.window.WindowUtils reachable from the uiutils package under the same name.
 */
package uiutils

typealias WindowUtils = app.window.WindowUtils
