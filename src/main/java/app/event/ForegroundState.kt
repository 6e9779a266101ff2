/*
 * Wraps one read-only Boolean, isForeground, set once at construction.
 */
package app.event

class ForegroundState(
        val isForeground: Boolean) {
}
