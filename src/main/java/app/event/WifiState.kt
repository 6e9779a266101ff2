/*
 * Wraps one read-only Boolean, hasWifi, fixed when the object is constructed.
 */
package app.event

class WifiState(
        val hasWifi: Boolean) {
}
