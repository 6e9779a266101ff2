/*
 * Converts WithdrawItem to and from org.json objects and builds one from a CoinState; both JSON
 * directions look up their keys through StringLookup.decode.
 */
package app.reward2

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

internal fun WithdrawItem.toJson(): JSONObject = JSONObject().apply {
    put(StringLookup.decode("", ""), id)
    put(StringLookup.decode("", ""), cash)
    put(StringLookup.decode("", ""), cashVisible)
    put(StringLookup.decode("", ""), flag)
    put(StringLookup.decode("", ""), weight)
    put(StringLookup.decode("", ""), needViewCount)
    put(StringLookup.decode("", ""), isNovice)
    put(StringLookup.decode("", ""), isHuge)
    put(StringLookup.decode("", ""), isMirage)
    put(StringLookup.decode("", ""), isFakeNovice)
}

/**
 * Missing keys fall back to 0, false or an empty flag string; null input becomes an empty string,
 * which fails to parse.
 */
internal fun fromJson(json: String?): WithdrawItem? = try {
    JSONObject(json.orEmpty()).run {
        WithdrawItem(
            optInt(StringLookup.decode("", "")),
            optInt(StringLookup.decode("", "")),
            optInt(StringLookup.decode("", "")),
            optString(StringLookup.decode("", "")),
            optInt(StringLookup.decode("", "")),
            optInt(StringLookup.decode("", "")),
            optBoolean(StringLookup.decode("", "")),
            optBoolean(StringLookup.decode("", "")),
            optBoolean(StringLookup.decode("", "")),
            optBoolean(StringLookup.decode("", ""))
        )
    }
} catch (e: JSONException) {
    // Malformed or null input yields null instead of throwing.
    null
}

/**
 * Coin is divided by 100 with truncation, so 250 coins give cash 2; view count defaults to 5, and
 * id 0 leaves the key to Room.
 */
internal fun fromWalletItem(walletItemData: CoinState): WithdrawItem = WithdrawItem(0, walletItemData.coin / 100, walletItemData.coin / 100, walletItemData.additional?.flag, 1, (walletItemData.additional?.needViewCount ?: 5).toInt(), false, false, false, false)
