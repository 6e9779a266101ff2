/*
 * Single-method callback, usable as a lambda, that reports a new need-times value.
 */
package app.gridspacing

fun interface TimesListener {
    fun onNeedTimesChanged(needTimes: Int)
}
