/*
 * Toaster in this package is app.toast.ToastUtils under another name.
 */
package ui

typealias Toaster = app.toast.ToastUtils
