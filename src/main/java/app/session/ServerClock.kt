/*
 * Gives app.session callers app.store2.ServerClock under the same name.
 */
package app.session

typealias ServerClock = app.store2.ServerClock
