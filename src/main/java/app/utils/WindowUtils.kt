/*
 * Lets app.utils callers reach app.window.WindowUtils by its simple name.
 */
package app.utils

typealias WindowUtils = app.window.WindowUtils
