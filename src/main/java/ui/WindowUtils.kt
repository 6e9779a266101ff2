/*
 * WindowUtils in this package is app.window.WindowUtils under the same name.
 */
package ui

typealias WindowUtils = app.window.WindowUtils
