/*
 * Names the app-wide logger Logger for code in log2.
 */
package log2

typealias Logger = app.log.Logger
