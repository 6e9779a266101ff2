/*
 * Parses text as a Double, giving 0.0 when parsing fails, e.g. for "abc".
 */
package app.config

fun String.parseDoubleOrZero(): Double {
    return runCatching { this.toDouble() }.getOrNull() ?: 0.0
}
