/*
 * Each function here only forwards to an extension defined elsewhere in app.time and returns its
 * result unchanged. roundToDecimals fixes the argument at 1.
 */
package app.time

import android.view.View

// Plain-call and object forms of the extensions in DateUtils.kt, NumberFormat.kt and EventNames.kt, as callers use them

fun floorToHour(time: Long): Long = time.floorToHour()

fun formatDate(time: Long, pattern: String): String = time.formatDate(pattern)

object DateUtils {
    fun floorToHour(time: Long): Long = time.floorToHour()
}

fun Double.roundDouble(bit: Int): Double = round(bit)
/**
 * The JvmName is required because this function and Double.roundDouble would both compile to a
 * static roundDouble(double, int).
 */
@JvmName("roundDoubleOf")
fun roundDouble(value: Double, decimals: Int): Double = value.round(decimals)
@JvmName("roundDoubleOfFloat")
fun roundDouble(value: Float, decimals: Int): Double = value.toDouble().round(decimals)
fun Double.formatDouble(bit: Int): Double = round(bit)
fun Double.formatPercentLong(bit: Int): Double = round(bit)
fun Double.roundToDecimals(): Double = round(1)
fun Float.roundFloat(bit: Int): Float = round(bit)
/**
 * Renamed on the JVM to avoid the same clash with Float.roundFloat, which also compiles to
 * roundFloat(float, int).
 */
@JvmName("roundFloatOf")
fun roundFloat(value: Float, bit: Int): Float = value.round(bit)
fun formatFloat(value: Float): String = value.floatFormat
fun Int.formatPercentInt(): String = hundredthsFormat

fun View.markVisible() = setVisibleIfNotNull()

fun decryptAesCbc(str: String, key: String): String = str.decryptWithIv(key)
