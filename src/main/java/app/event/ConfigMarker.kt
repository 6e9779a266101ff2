/*
 * Declares a memberless class, so an instance carries only its type.
 */
package app.event

class ConfigMarker
