/*
 * Wraps one read-only Boolean, isOn, fixed when the object is constructed.
 */
package app.event

class PowerState(
        val isOn: Boolean) {
}
