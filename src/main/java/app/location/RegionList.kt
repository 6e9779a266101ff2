/*
 * Wraps a nullable, mutable list of nullable PoiInfo entries.
 */
package app.location

data class RegionList(
    val regions: MutableList<PoiInfo?>?
)
