/*
 * Converts a slot's JSON object to and from SlotConfig: four scalar fields are read or written
 * directly, and three nested sections are handed to WaterfallConfigCodec, ParallelConfigJson and
 * WaterfallListCodec. All keys come from StringLookup.lookup at run time.
 */
package DDeeeee5695

import strings.StringLookup
import org.json.JSONException
import org.json.JSONObject

object SlotConfigJson {
    /**
     * Missing scalar keys fall back to optInt's 0 and optString's empty string, and a missing
     * nested object is passed on to its codec as null text.
     */
    @JvmStatic
    fun fromJson(json: String?): SlotConfig? {
        return try {
            val root = JSONObject(json ?: "")
            SlotConfig(
                slotId = root.optInt(StringLookup.lookup("", "")),
                slotName = root.optString(StringLookup.lookup("", "")),
                enable = root.optInt(StringLookup.lookup("", "")),
                globalTime = root.optInt(StringLookup.lookup("", "")),

                waterfallConfig =
                    WaterfallConfigCodec.fromJson(
                        root.optJSONObject(StringLookup.lookup("", ""))?.toString(),
                    ),

                parallelConfig =
                    ParallelConfigJson.parseConfig(
                        root.optJSONObject(StringLookup.lookup("", ""))?.toString(),
                    ),

                bottomAd =
                    WaterfallListCodec.fromJson(
                        root.optJSONObject(StringLookup.lookup("", ""))?.toString(),
                    ),
            )
        } catch (e: JSONException) {
            // A JSONException while parsing the top-level text is printed, and the whole result
            // becomes null.
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(slot: SlotConfig): JSONObject {
        return JSONObject().apply {
            put(StringLookup.lookup("", ""), slot.slotId)
            put(StringLookup.lookup("", ""), slot.slotName)
            put(StringLookup.lookup("", ""), slot.enable)
            put(StringLookup.lookup("", ""), slot.globalTime)

            // org.json's put drops the key when the value is null, so absent sections are left out
            // of the output rather than written as null.
            put(
                StringLookup.lookup("", ""),
                slot.waterfallConfig?.let { WaterfallConfigCodec.toJson(it) },
            )

            put(
                StringLookup.lookup("", ""),
                slot.parallelConfig?.let { ParallelConfigJson.toJson(it) },
            )

            put(
                StringLookup.lookup("", ""),
                slot.bottomAd?.let { WaterfallListCodec.toJson(it) },
            )
        }
    }
}
