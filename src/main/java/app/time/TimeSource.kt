/*
 * TimeSource in app.time is the app.store2.TimeSource object.
 */
package app.time

typealias TimeSource = app.store2.TimeSource
