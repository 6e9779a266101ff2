/*
 * Makes app.store2.TimeSource available in app.clock under the same name.
 */
package app.clock

typealias TimeSource = app.store2.TimeSource
