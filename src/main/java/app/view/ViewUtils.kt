/*
 * Lets app.view callers reach app.time.ViewUtils by its simple name.
 */
package app.view

typealias ViewUtils = app.time.ViewUtils
