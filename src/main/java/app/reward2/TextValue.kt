/*
 * Immutable value holding a single flag string, with data-class equality.
 */
package app.reward2

data class TextValue(val flag: String)
