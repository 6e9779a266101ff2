/*
 * ToastStyle in this package is app.time.DefaultToastStyle under another name.
 */
package style

typealias ToastStyle = app.time.DefaultToastStyle
