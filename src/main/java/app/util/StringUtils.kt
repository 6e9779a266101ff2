/*
 * Joins prefix with value's string form; a null value appends the text null.
 */
package app.util

object StringUtils {
    fun concat(prefix: String, value: Any?): String = prefix + value
}
