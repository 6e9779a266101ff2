/*
 * Gives app.toast callers app.time.ToastHelper under its own name.
 */
package app.toast

typealias ToastHelper = app.time.ToastHelper
