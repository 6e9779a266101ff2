/*
 * Immutable value pairing a province name with its nullable city list.
 */
package app.location

data class Province(val name: String, val cities: List<CityInfo?>?)
