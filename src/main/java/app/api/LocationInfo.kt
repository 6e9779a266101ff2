/*
 * Holds a province, city and county with optional latitude and longitude.
 */
package app.api

data class LocationInfo(
    val province: String?,
    val city: String?,
    val county: String?,
    val lat: Double?,
    val lon: Double?
)
