/*
 * Toast and view helpers from app.time, named in this package.
 */
package time

typealias ToastHelper = app.time.ToastHelper
typealias ViewHelper = app.time.ViewUtils
