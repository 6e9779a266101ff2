/*
 * Hands POI response parsing and bus-station conversion straight to PoiMapper.
 */
package remote

import app.location.PoiInfo
import app.poi.PoiMapper

object IntHashHelper {
    fun parse(json: String?) = PoiMapper.parseResponse(json)
    fun toBusStation(poi: PoiInfo) = PoiMapper.toBusStation(poi)
}
