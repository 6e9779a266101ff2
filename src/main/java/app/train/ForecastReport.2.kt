/*
 * Groups a result list, three text fields and a string-to-string map into one value.
 */
package app.train

data class ForecastReport(
    val result: List<String>,
    val flag: String,
    val level: String,
    val sametlc: String,
    val map: Map<String, String>
)
