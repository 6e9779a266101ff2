/*
 * TimeSource in this package is app.store2.TimeSource under the same name.
 */
package store2

typealias TimeSource = app.store2.TimeSource
