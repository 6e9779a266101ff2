/*
 * Holds a city's name and code, compared by value as a data class.
 */
package app.train

data class City(
    val cityName: String,
    val cityCode: String
)
