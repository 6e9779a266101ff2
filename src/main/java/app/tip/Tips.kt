/*
 * Tips names the app.time.ToastHelper object in app.tip.
 */
package app.tip

typealias Tips = app.time.ToastHelper
