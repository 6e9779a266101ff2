/*
 * Single-method sink through which ad code reports events as plain strings.
 */
package app.ads.loader

interface AdEventLogger {
    fun logEvent(event: String)
}
