/*
 * roundDouble passes bit to app.time's round on this Double and returns its result.
 */
package utils

import app.time.round

fun Double.roundDouble(bit: Int): Double = round(bit)
