/*
 * Forwards to the app.store2.ServerClock object: currentTimeMillis, getCurrentTime and
 * serverElapsedMillis each return exactly what elapsedSinceSync returns, and instance and INSTANCE
 * return this object.
 */
package app.store2

import app.time.floorToHour

/** The server-synced clock ([ServerClock]) under the names these callers use. */
object TimeSource {
    /**
     * Calls below written as ServerClock resolve to this property, which returns the ServerClock
     * object.
     */
    @Suppress("ObjectPropertyName")
    val ServerClock: app.store2.ServerClock get() = app.store2.ServerClock
    val instance: TimeSource get() = this
    val INSTANCE: TimeSource get() = this

    fun elapsedSinceSync(): Long = ServerClock.elapsedSinceSync()
    fun currentTimeMillis(): Long = elapsedSinceSync()
    fun getCurrentTime(): Long = elapsedSinceSync()
    fun serverElapsedMillis(): Long = elapsedSinceSync()
    fun formatTime(time: Long, pattern: String): String = ServerClock.formatTime(time, pattern)
    fun elapsedText(): String = ServerClock.formatNow()
    fun syncIfStale() = ServerClock.syncIfStale()
    fun floorToHour(time: Long): Long = time.floorToHour()
}
