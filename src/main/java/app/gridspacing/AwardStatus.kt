/*
 * Box status codes, matching the 0, 1 and 2 values that awardableCount returns.
 */
package app.gridspacing

object AwardStatus {
    const val STATUS_UNREACHED = 0
    const val STATUS_REACHED = 1
    const val STATUS_RECEIVED = 2
}
