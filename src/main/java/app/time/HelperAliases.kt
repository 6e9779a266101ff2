/*
 * Aliases that name ViewUtils under other view-helper names, and DateUtilsKt, which names the
 * DateUtils object.
 */
package app.time

typealias ViewHelper = app.time.ViewUtils
typealias ViewHelpers = app.time.ViewUtils
typealias UiUtils = app.time.ViewUtils
typealias DateUtilsKt = DateUtils
