/*
 * TimeSource in this package is app.store2.TimeSource under the same name.
 */
package time

typealias TimeSource = app.store2.TimeSource
