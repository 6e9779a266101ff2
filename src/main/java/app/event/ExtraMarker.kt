/*
 * Declares a memberless class whose instances carry nothing but their type.
 */
package app.event

class ExtraMarker
