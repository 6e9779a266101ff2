/*
 * SyncClock is app.store2.ServerClock, as are app.session.ServerClock and TimeSource's property.
 */
package app.sync

typealias SyncClock = app.store2.ServerClock
