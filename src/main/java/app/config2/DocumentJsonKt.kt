/*
 * Converts the app configuration between JSON text and the AppConfig model tree, in both
 * directions. parseDocument reads the top-level object and turns each nested object back into a
 * string for parseLayout, parseSection or parseGroup, which in turn hand array elements to
 * parseItem or parseShortcut. The *ToJson extensions walk the same tree the other way. Every key
 * name comes from StringLookup.lookup rather than a literal. Parsers log failures through
 * Log2.Logger and return null instead of throwing, while the writers declare JSONException to
 * their callers.
 */
package app.config2

import app.log2.Log2
import app.text2.StringLookup
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Missing top-level keys fall back to the opt* defaults (0, false, empty string), so a null result
 * comes only from malformed JSON or another thrown exception. This function catches any Exception,
 * while the nested parsers catch only JSONException.
 */
fun parseDocument(json: String): AppConfig? {
    return try {
        val obj = JSONObject(json)
        val stayHoldTime = obj.optLong(StringLookup.lookup("", ""))
        val pureAdditionalAd = obj.optBoolean(StringLookup.lookup("", ""))
        val pureShowAd = obj.optBoolean(StringLookup.lookup("", ""))
        val wechatAppId = obj.optString(StringLookup.lookup("", ""))
        val wechatSecret = obj.optString(StringLookup.lookup("", ""))
        val configVersion = obj.optInt(StringLookup.lookup("", ""))
        // The sub-object is turned back into a string and parsed again by the nested parser. A
        // section that is absent, not an object, or rejected by that parser leaves its field null.
        val noviceReward = obj.optJSONObject(StringLookup.lookup("", ""))?.let {
            parseLayout(it.toString())
        }
        val recallNotificationConfig = obj.optJSONObject(StringLookup.lookup("", ""))?.let {
            parseSection(it.toString())
        }
        val recallShortcutConfig = obj.optJSONObject(StringLookup.lookup("", ""))?.let {
            parseGroup(it.toString())
        }
        // Values are stored under differently named fields: wechatSecret goes to mapAppKey and
        // configVersion to stdEcpm. This parser never fills taskData.
        AppConfig(
            stayHoldTime = stayHoldTime,
            pureAdditionalAd = pureAdditionalAd,
            pureShowAd = pureShowAd,
            wechatAppId = wechatAppId,
            mapAppKey = wechatSecret,
            stdEcpm = configVersion,
            appRewardSystem = noviceReward,
            recallNotificationConfig = recallNotificationConfig,
            recallShortcutConfig = recallShortcutConfig,
            taskData = null,
        )
    } catch (e: Exception) {
        Log2.Logger.logException(e)
        null
    }
}

fun parseLayout(json: String): NoviceRewardConfig? {
    return try {
        val obj = JSONObject(json)
        // No config when every counter is zero
        if (obj.optInt(StringLookup.lookup("", ""))
            == 0
            && obj.optInt(StringLookup.lookup("", ""))
            == 0
            && obj.optInt(StringLookup.lookup("", ""))
            == 0
            && obj.optInt(StringLookup.lookup("", ""))
            == 0
            && obj.optInt(StringLookup.lookup("", ""))
            == 0
        ) {
            // Missing keys read as 0 through optInt, so an object lacking all five keys also
            // yields null. For example, {} returns null, not an empty config.
            return null
        }
        val noviceRewardShow = obj.optInt(StringLookup.lookup("", ""))
        val noviceRewardGet = obj.optInt(StringLookup.lookup("", ""))
        val noviceDoubleRewardShow = obj.optInt(StringLookup.lookup("", ""))
        val noviceDoubleRewardGet = obj.optInt(StringLookup.lookup("", ""))
        val noviceDoubleRewardAmount = obj.optInt(StringLookup.lookup("", ""))
        val tempRewardDays = obj.optJSONArray(StringLookup.lookup("", ""))
        // A present array becomes a list even when it is empty. Elements that are not numbers read
        // as 0 through optInt, so [1, "x"] gives [1, 0].
        val rewardDays: MutableList<Int>? = if (tempRewardDays != null) {
            mutableListOf<Int>().apply {
                repeat(tempRewardDays.length()) {
                    add(tempRewardDays.optInt(it))
                }
            }
        } else {
            null
        }
        val tokenRate = obj.optInt(StringLookup.lookup("", ""))
        NoviceRewardConfig(
            noviceRewardShow = noviceRewardShow,
            noviceRewardGet = noviceRewardGet,
            noviceDoubleRewardShow = noviceDoubleRewardShow,
            noviceDoubleRewardGet = noviceDoubleRewardGet,
            rewardCeilingValue = noviceDoubleRewardAmount,
            hugeCashItems = rewardDays,
            tokenRate = tokenRate
        )
    } catch (e: Exception) {
        Log2.Logger.logException(e)
        null
    }
}

fun parseSection(json: String?): StyleGroup? {
    return try {
        // A null json is replaced by an empty string, which JSONObject rejects, so null input ends
        // in the catch and returns null.
        val obj = JSONObject(json ?: "")
        val interval = obj.optInt(StringLookup.lookup("", ""))
        val tempList = obj.optJSONArray(StringLookup.lookup("", ""))
        val list: MutableList<FeedItem?>? = if (tempList != null) {
            mutableListOf<FeedItem?>().apply {
                repeat(tempList.length()) {
                    // Each element is parsed on its own. Entries that parseItem rejects are added
                    // as null and dropped by filterNotNull below, so a bad item shortens the list
                    // instead of failing the whole section.
                    add(parseItem(tempList.optJSONObject(it).toString()))
                }
            }
        } else {
            null
        }
        StyleGroup(
            interval = interval,
            styles = list?.filterNotNull(),
        )
    } catch (e: JSONException) {
        Log2.Logger.logException(e)
        null
    }
}

fun parseItem(json: String?): FeedItem? {
    return try {
        val obj = JSONObject(json ?: "")
        val alias = obj.optString(StringLookup.lookup("", ""))
        val iconUrl = obj.optString(StringLookup.lookup("", ""))
        val interval = obj.optInt(StringLookup.lookup("", ""))
        val weight = obj.optInt(StringLookup.lookup("", ""))
        val desc = obj.optString(StringLookup.lookup("", ""))
        // An absent array gives a null list, and a present one keeps its length. Non-string
        // elements are converted to text by optString.
        val tagList: List<String>? = obj.optJSONArray(StringLookup.lookup("", ""))?.let {
            buildList {
                repeat(it.length()) { index ->
                    add(it.optString(index))
                }
            }
        }
        val titleList: List<String>? = obj.optJSONArray(StringLookup.lookup("", ""))?.let {
            buildList {
                repeat(it.length()) { index ->
                    add(it.optString(index))
                }
            }
        }
        val contentList: List<String>? = obj.optJSONArray(StringLookup.lookup("", ""))?.let {
            buildList {
                repeat(it.length()) { index ->
                    add(it.optString(index))
                }
            }
        }
        // desc is stored as target and tagList as scene.
        FeedItem(
            alias = alias,
            iconUrl = iconUrl,
            interval = interval,
            weight = weight,
            target = desc,
            scene = tagList,
            titleList = titleList,
            contentList = contentList,
        )
    } catch (e: JSONException) {
        Log2.Logger.logException(e)
        null
    }
}

fun parseGroup(json: String?): ShortcutPage? {
    return try {
        val obj = JSONObject(json ?: "")
        val pageIndex = obj.optInt(StringLookup.lookup("", ""))
        val tempList = obj.optJSONArray(StringLookup.lookup("", ""))
        val shortcuts: MutableList<ShortcutItem?>? = if (tempList != null) {
            mutableListOf<ShortcutItem?>().apply {
                repeat(tempList.length()) {
                    add(parseShortcut(tempList.optJSONObject(it).toString()))
                }
                // The Gson output is only logged. apply still returns the list itself, including
                // any null entries, which filterNotNull removes below.
                Gson().toJson(this).also {
                    Log2.Logger.tag(StringLookup.lookup("", "")).log(it)
                }
            }
        } else {
            null
        }
        ShortcutPage(pageIndex = pageIndex, shortcuts = shortcuts?.filterNotNull())
    } catch (e: JSONException) {
        Log2.Logger.logException(e)
        null
    }
}

fun parseShortcut(json: String?): ShortcutItem? {
    return try {
        val obj = JSONObject(json ?: "")
        val buttonText = obj.optString(StringLookup.lookup("", ""))
        val image = obj.optString(StringLookup.lookup("", ""))
        val timeLimit = obj.optInt(StringLookup.lookup("", ""))
        val target = obj.optString(StringLookup.lookup("", ""))
        val jumpUrl = obj.optString(StringLookup.lookup("", ""))
        // Every value is read with optString, so nested numbers or objects become their string
        // form and the map holds only strings.
        val params: MutableMap<String, String>? = obj.optJSONObject(StringLookup.lookup("", ""))?.let {
            mutableMapOf<String, String>().apply {
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = it.optString(key)
                    put(key, value)
                }
            }
        }
        // jumpUrl is stored as launchMode and params as extraFlags.
        ShortcutItem(
            button = buttonText,
            img = image,
            timeLimit = timeLimit,
            target = target,
            launchMode = jumpUrl,
            extraFlags = params,
        )
    } catch (e: JSONException) {
        Log2.Logger.logException(e)
        null
    }
}

/**
 * Writes back the fields that parseDocument reads. putOpt skips a null value, so a missing nested
 * section leaves its key out, and parseDocument reads that back as null. stayHoldTime goes through
 * put and is always written.
 */
@Throws(JSONException::class)
fun AppConfig.documentToJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.lookup("", ""), stayHoldTime)
        putOpt(StringLookup.lookup("", ""), pureAdditionalAd)
        putOpt(StringLookup.lookup("", ""), pureShowAd)
        putOpt(StringLookup.lookup("", ""), wechatAppId)
        putOpt(StringLookup.lookup("", ""), mapAppKey)
        putOpt(StringLookup.lookup("", ""), stdEcpm)
        putOpt(StringLookup.lookup("", ""), appRewardSystem?.layoutToJson())
        putOpt(StringLookup.lookup("", ""), recallNotificationConfig?.sectionToJson())
        putOpt(StringLookup.lookup("", ""), recallShortcutConfig?.groupToJson())
    }
}

@Throws(JSONException::class)
fun NoviceRewardConfig.layoutToJson(): JSONObject {
    return JSONObject().apply {
        putOpt(StringLookup.lookup("", ""), noviceRewardShow)
        putOpt(StringLookup.lookup("", ""), noviceRewardGet)
        putOpt(StringLookup.lookup("", ""), noviceDoubleRewardShow)
        putOpt(StringLookup.lookup("", ""), noviceDoubleRewardGet)
        putOpt(StringLookup.lookup("", ""), rewardCeilingValue)
        // The array is written even when hugeCashItems is null, so a null list comes back from
        // parseLayout as an empty one. A config whose five counters are all zero still serializes,
        // but parseLayout turns it back into null.
        put(StringLookup.lookup("", ""), JSONArray().apply {
            hugeCashItems?.forEach {
                put(it)
            }
        })
        putOpt(StringLookup.lookup("", ""), tokenRate)
    }
}

@Throws(JSONException::class)
fun StyleGroup.sectionToJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.lookup("", ""), interval)
        put(StringLookup.lookup("", ""), JSONArray().apply {
            styles?.forEach {
                // A null entry in styles appends a null element to the array. Non-null items are
                // written through itemToJson.
                put(it?.itemToJson())
            }
        })
    }
}

@Throws(JSONException::class)
fun FeedItem.itemToJson(): JSONObject {
    return JSONObject().apply {
        putOpt(StringLookup.lookup("", ""), alias)
        putOpt(StringLookup.lookup("", ""), iconUrl)
        putOpt(StringLookup.lookup("", ""), interval)
        putOpt(StringLookup.lookup("", ""), weight)
        putOpt(StringLookup.lookup("", ""), target)
        // Each of the three lists is always written as an array, empty when the list is null, so
        // parseItem reads them back as empty lists rather than null.
        put(StringLookup.lookup("", ""), JSONArray().apply {
            scene?.forEach {
                put(it)
            }
        })
        put(StringLookup.lookup("", ""), JSONArray().apply {
            titleList?.forEach {
                put(it)
            }
        })
        put(StringLookup.lookup("", ""), JSONArray().apply {
            contentList?.forEach {
                put(it)
            }
        })
    }
}

/**
 * Writes pageNumber and every entry of shortcutList. A null list gives an empty array, and a null
 * entry gives a null element.
 */
@Throws(JSONException::class)
fun ShortcutPage.groupToJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.lookup("", ""), pageNumber)
        put(StringLookup.lookup("", ""), JSONArray().apply {
            shortcutList?.forEach {
                put(it?.shortcutToJson())
            }
        })
    }
}

@Throws(JSONException::class)
fun ShortcutItem.shortcutToJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.lookup("", ""), button)
        put(StringLookup.lookup("", ""), img)
        put(StringLookup.lookup("", ""), timeLimit)
        put(StringLookup.lookup("", ""), targetActivity)
        put(StringLookup.lookup("", ""), launchModeValue)
        // The params object is written only when extraFlagsValue is non-null, so parseShortcut
        // reads a missing one back as null. This differs from the lists in the other writers,
        // which always produce an array.
        extraFlagsValue?.let { map ->
            put(StringLookup.lookup("", ""), JSONObject().apply {
                map.forEach {
                    put(it.key, it.value)
                }
            })
        }
    }
}
