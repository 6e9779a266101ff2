/*
 * Gives the logger three names and names the toast helper.
 */
package logging

typealias Logger = app.log.Logger
typealias Log2 = app.log.Logger
typealias L = app.log.Logger
typealias ToastHelper = app.time.ToastHelper
