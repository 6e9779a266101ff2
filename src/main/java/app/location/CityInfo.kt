/*
 * Holds one city's name and its optional list of area names.
 */
package app.location

data class CityInfo(
    val cityName: String,
    val areaList: List<String>?,
)
