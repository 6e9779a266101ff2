/*
 * Declares a class with no members; instances are distinguished only by type.
 */
package app.event

class StopMarker
