/*
 * Maps TrainTicket to and from org.json objects, with every key taken from StringLookup.decode, so
 * writer and reader must decode matching keys for each field. listFromJson runs each array
 * element's text through fromJson and wraps the parsed tickets in a TicketList.
 */
package app.location

import app.text2.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun TrainTicket.toJson(): JSONObject = JSONObject().apply {
   put(StringLookup.decode("", ""), trainNo)
   put(StringLookup.decode("", ""), startStation)
   put(StringLookup.decode("", ""), endStation)
   put(StringLookup.decode("", ""), price)
   put(StringLookup.decode("", ""), departureTime)
   put(StringLookup.decode("", ""), carriage)
   put(StringLookup.decode("", ""), seatNo)
   put(StringLookup.decode("", ""), seatRow)
   put(StringLookup.decode("", ""), seatLevel)
   put(StringLookup.decode("", ""), remark)
}

/**
 * Absent keys don't throw: optString gives an empty string, and optDouble gives NaN for price.
 */
fun fromJson(json: String?): TrainTicket? = try {
   // Null input becomes empty text, which JSONObject rejects, so the function returns null.
   JSONObject(json.orEmpty()).let {
      TrainTicket(
         trainNo = it.optString(StringLookup.decode("", "")),
         startStation = it.optString(StringLookup.decode("", "")),
         endStation = it.optString(StringLookup.decode("", "")),
         price = it.optDouble(StringLookup.decode("", "")),
         departureTime = it.optString(StringLookup.decode("", "")),
         carriage = it.optString(StringLookup.decode("", "")),
         seatNo = it.optString(StringLookup.decode("", "")),
         seatRow = it.optString(StringLookup.decode("", "")),
         seatLevel = it.optString(StringLookup.decode("", "")),
         remark = it.optString(StringLookup.decode("", ""))
      )
   }
} catch (_: JSONException) {
   null
}

fun listFromJson(json: String?): TicketList? = try {
   JSONArray(json.orEmpty()).let { array ->
      mutableListOf<TrainTicket>().apply {
         // A non-object element yields null, whose text "null" fails fromJson, so an array of two
         // objects around a bare 5 gives two tickets.
         for (i in 0 until array.length()) {
            // entries that fail to parse are skipped
            add(fromJson(array.optJSONObject(i).toString()) ?: continue)
         }
      }.let(::TicketList)
   }
} catch (_: JSONException) {
   // An empty array still gives an empty TicketList rather than null.
   null
}
