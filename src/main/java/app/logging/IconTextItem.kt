/*
 * Pairs an icon resource id with a text resource id.
 */
package app.logging

data class IconTextItem(val iconRes: Int, val textRes: Int)
