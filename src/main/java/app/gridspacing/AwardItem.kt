/*
 * Immutable pairing of a box's integer status with the free times it needs.
 */
package app.gridspacing

data class AwardItem(val status: Int, val needTimes: Int)
