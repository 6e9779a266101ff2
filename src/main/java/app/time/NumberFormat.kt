/*
 * Adds Kotlin extensions for formatting, matching and rounding numbers and strings, plus a
 * day-length constant. Every format pattern, regex and unit label here comes from
 * StringLookup.decode.
 */
package app.time

import app.text2.StringLookup
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Formatter
import kotlin.math.log10
import kotlin.math.pow

/**
 * 一天的毫秒数。
 */
const val MILLIS_PER_DAY = 86400000L

/**
 * 判断数字是否有小数。
 */
val Float.isFractional: Boolean
    get() = this % 1 != 0f

/**
 * 将数值乘以 0.01 后格式化为字符串。
 */
val Int.hundredthsFormat: String
    get() = Formatter().format(StringLookup.decode("", ""), this * 0.01f).toString()

/**
 * 将数值乘以 0.01 后格式化为字符串。
 */
val Long.hundredthsFormat: String
    get() = Formatter().format(StringLookup.decode("", ""), this * 0.01f).toString()

/**
 * 将Double类型格式化为字符串。
 */
val Double.floatFormat: String
    get() = Formatter().format(StringLookup.decode("", ""), this).toString()

/**
 * 将Float类型格式化为字符串。
 */
val Float.floatFormat: String
    get() = String.format(StringLookup.decode("", ""), this)

/**
 * 判断字符串是否匹配预设的正则。
 */
val String.matchesPattern
    get() = StringLookup.decode("", "").toRegex().matches(this)

/**
 * 按 [roundingMode] 舍入，格式串末尾追加 [bit] 个 #
 */
fun Double.round(
    bit: Int,
    roundingMode: RoundingMode = RoundingMode.FLOOR
): Double {
    // The decoded base pattern gets bit trailing # characters and is used unchanged when bit is 0.
    // The default FLOOR mode rounds toward negative infinity, so negative values move away from
    // zero.
    var pattern = StringLookup.decode("", "")
    repeat(bit) { pattern += "#" }
    return DecimalFormat(pattern)
        .apply { this.roundingMode = roundingMode }
        .format(this).toDouble()
}

/**
 * 按 [roundingMode] 舍入，格式串末尾追加 [bit] 个 #
 */
fun Float.round(
    bit: Int,
    roundingMode: RoundingMode = RoundingMode.FLOOR
): Float {
    // Follows the same steps as the Double version, but the text is parsed back with toFloat.
    var pattern = StringLookup.decode("", "")
    repeat(bit) { pattern += "#" }
    return DecimalFormat(pattern)
        .apply { this.roundingMode = roundingMode }
        .format(this).toFloat()
}


/**
 * 格式化文件大小。
 */
val Long.fileSize: String
    get() = when {
        // Zero and negative sizes take a fixed label, which also keeps log10 away from zero or
        // negative input.
        this <= 0 -> StringLookup.decode("", "")
        else -> {
            val units = arrayOf(
                StringLookup.decode("", ""),
                StringLookup.decode("", ""),
                StringLookup.decode("", ""),
                StringLookup.decode("", ""),
                StringLookup.decode("", "")
            ) // 预先存储所有可能的单位
            // digitGroups counts whole powers of 1024. For 1536 the ratio is about 1.06, giving 1,
            // so 1536 / 1024 = 1.5 is paired with units[1]. The five labels cover indexes 0 to 4,
            // that is, sizes below 1024^5.
            val digitGroups = (log10(this.toDouble()) / log10(1024.0)).toInt()
            String.format(StringLookup.decode("", ""),
                this.toDouble() / 1024.0.pow(digitGroups.toDouble()),
                units[digitGroups])
        }
    }
