/*
 * Immutable value pairing a display name with a background color integer.
 */
package ui.widget

data class LabelStyle(val name: String, val backgroundColor: Int)
