/*
 * Wraps one read-only Boolean, isConnected, fixed when the object is constructed.
 */
package app.event

class ConnectedState(
        val isConnected: Boolean) {
}
