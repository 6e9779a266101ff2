/*
 * Names the toast helper Notices for notice package code.
 */
package notice

typealias Notices = app.time.ToastHelper
