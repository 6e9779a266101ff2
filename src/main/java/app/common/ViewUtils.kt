/*
 * Re-exports app.time.ViewUtils into app.common under the same name.
 */
package app.common

typealias ViewUtils = app.time.ViewUtils
