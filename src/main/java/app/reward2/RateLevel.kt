/*
 * Holds a level with its count and rate; count mirrors cnt.
 */
package app.reward2

data class RateLevel(val level: Int, val cnt: Int, val rate: String) {
    val count get() = cnt
}
