/*
 * ToastUtil is one more name for app.time.ToastHelper.
 */
package app.toast

typealias ToastUtil = app.time.ToastHelper
