/*
 * Wraps one read-only Boolean, isPresent, set once through the constructor.
 */
package app.event

class PresenceState(
        val isPresent: Boolean) {
}
