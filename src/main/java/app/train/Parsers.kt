package app.train

import org.json.JSONObject

// The callers reach the parsing functions of CityJsonParser.kt, HistoryJsonParser.kt and StationJsonParser.kt
// through these names.
object CityJsonParser {
    // The station lists by key, less the entries that could not be read
    fun parseCityMap(json: String?): MutableMap<String, List<City>>? =
        app.train.parseCityMap(json)?.mapValues { it.value.filterNotNull() }?.toMutableMap()

    fun partitionCities(map: MutableMap<String, List<City>>?) = app.train.partitionCities(map)
}

object HistoryJsonParser {
    fun parseHistoryList(json: String?) = app.train.parseHistoryList(json)
    fun toJson(record: HistoryRecord): JSONObject = record.toJson()
}

object TrainParser {
    fun parseStatus(json: String?) = app.train.parseStatus(json)
    fun parseStationReport(json: String) = app.train.parseStationReport(json)
}
