/*
 * Converts WithdrawProgress, WalletInfo and CoinState to and from org.json objects, taking every
 * key name from StringLookup. The writers nest: a wallet holds an array of coin states, and each
 * coin state may hold a withdraw progress. The readers mirror that nesting by turning each inner
 * object back into text and parsing it again. Any JSONException makes the reader return null
 * instead of throwing.
 */
package app.reward2

import app.text2.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun infoToJson(info: WithdrawProgress): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.lookup("", ""), info.flag)
    obj.put(StringLookup.lookup("", ""), info.viewCount)
    obj.put(StringLookup.lookup("", ""), info.needViewCount)
    obj.put(StringLookup.lookup("", ""), info.loginDay)
    obj.put(StringLookup.lookup("", ""), info.needLoginDays)
    obj.put(StringLookup.lookup("", ""), info.canWithDraw)
    return obj
}

fun groupToJson(group: WalletInfo): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.lookup("", ""), group.coin)
    val arr = JSONArray()
    val items = group.items
    // A null items list still writes an empty array, so groupFromJson returns an empty list rather
    // than null for it.
    if (items != null) for (item in items) {
        arr.put(if (item == null) null else itemToJson(item))
    }
    obj.put(StringLookup.lookup("", ""), arr)
    obj.put(StringLookup.lookup("", ""), group.updateTime)
    return obj
}

fun itemToJson(item: CoinState): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.lookup("", ""), item.coin)
    obj.put(StringLookup.lookup("", ""), item.remain)
    val info = item.additional
    // JSONObject.put with a null value removes the key, so a missing progress is simply absent and
    // reads back as null.
    obj.put(StringLookup.lookup("", ""), if (info == null) null else infoToJson(info))
    return obj
}

fun infoFromJson(s: String?): WithdrawProgress? {
    return try {
        // A null input is parsed as empty text, which JSONObject rejects with JSONException, so
        // null in gives null out.
        val obj = JSONObject(s ?: "")
        // Missing or mistyped fields fall back to the opt defaults (0, false, empty text) rather
        // than failing.
        WithdrawProgress(
            obj.optString(StringLookup.lookup("", "")),
            obj.optInt(StringLookup.lookup("", "")),
            obj.optInt(StringLookup.lookup("", "")),
            obj.optInt(StringLookup.lookup("", "")),
            obj.optInt(StringLookup.lookup("", "")),
            obj.optBoolean(StringLookup.lookup("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun groupFromJson(s: String?): WalletInfo? {
    return try {
        val obj = JSONObject(s ?: "")

        val coin = obj.optInt(StringLookup.lookup("", ""))

        val items: MutableList<CoinState?>?
        val arr = obj.optJSONArray(StringLookup.lookup("", ""))
        // Only an absent or non-array value gives null items.
        if (arr == null) {
            items = null
        } else {
            items = ArrayList()
            for (i in 0 until arr.length()) {
                // Null entries (written for null items) map back to null items
                val o: JSONObject? = arr.optJSONObject(i)
                items.add(itemFromJson(o?.toString()))
            }
        }

        WalletInfo(
            coin,
            items,
            obj.optString(StringLookup.lookup("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun itemFromJson(s: String?): CoinState? {
    return try {
        val obj = JSONObject(s ?: "")
        CoinState(
            obj.optInt(StringLookup.lookup("", "")),
            obj.optInt(StringLookup.lookup("", "")),
            infoFromJson(obj.optJSONObject(StringLookup.lookup("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}
