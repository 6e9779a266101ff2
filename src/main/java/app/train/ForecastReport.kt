/*
 * Holds forecast details parsed from JSON; getFlag2 and getLevel2 just return flag and level.
 */
package app.train

class ForecastReport(
    val results: List<String>,
    val flag: String,
    val level: String,
    val sametlc: String,
    val extras: Map<String, String>
) {
    fun getFlag2(): String = flag

    fun getLevel2(): String = level
}
