/*
 * ToastHelper and Toaster are two names for app.time.ToastHelper.
 */
package app.ui.toast

typealias ToastHelper = app.time.ToastHelper
typealias Toaster = app.time.ToastHelper
