package app.poi

import app.location.ApiResult
import app.location.BusStation
import app.location.PoiInfo
import app.location.parsePage

// Reads a POI search response, and turns each POI into the station the result list shows.
object PoiMapper {
    fun parseResponse(json: String?): ApiResult? = parsePage(json)

    fun toBusStation(poi: PoiInfo): BusStation = BusStation(
        name = poi.title,
        address = poi.address,
        city = poi.city,
        latitude = poi.lat?.toDoubleOrNull() ?: Double.NaN,
        longitude = poi.lng?.toDoubleOrNull() ?: Double.NaN,
        errorCode = null,
        busNum = mutableListOf()
    )
}
