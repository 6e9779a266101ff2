/*
 * TimeSource in this package is app.store2.TimeSource under the same name.
 */
package store

typealias TimeSource = app.store2.TimeSource
