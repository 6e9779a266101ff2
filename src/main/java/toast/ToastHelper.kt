/*
 * Toast helpers from app.time and app.toast, named in this package.
 */
package toast

typealias ToastHelper = app.time.ToastHelper
typealias Toasts = app.toast.ToastUtils
