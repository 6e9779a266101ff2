/*
 * Lets clock code use app.store2.TimeSource as clock.TimeSource.
 */
package clock

typealias TimeSource = app.store2.TimeSource
