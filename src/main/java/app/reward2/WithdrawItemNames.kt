package app.reward2

import org.json.JSONObject

// The names the wallet screens give the withdraw items' and wallet configs' fields

val WithdrawItem.novice get() = isNovice
val WithdrawItem.huge get() = isHuge
val WithdrawItem.mirage get() = isMirage
val WithdrawItem.cents get() = cash
val WithdrawItem.sortOrder get() = weight

/** A fake-novice item is withdrawn like a novice one (the screens test it under each of these names). */
val WithdrawItem.fakeNovice get() = isFakeNovice
val WithdrawItem.done get() = isFakeNovice
val WithdrawItem.claimed get() = isFakeNovice
val WithdrawItem.fake get() = isFakeNovice
val WithdrawItem.hasAd get() = isFakeNovice
val WithdrawItem.available get() = isFakeNovice
val WithdrawItem.pending get() = isFakeNovice
val WithdrawItem.isLocked get() = isFakeNovice
val WithdrawItem.isSpecial get() = isNovice

typealias WalletItemData = CoinState
typealias WalletItem = CoinState

val CoinState.cash get() = coin

fun CoinState.toJson(): JSONObject = itemToJson(this)

val WithdrawProgress.withdrawable get() = canWithDraw
val WithdrawProgress.enabled get() = canWithDraw
val WithdrawProgress.needLoginDay get() = needLoginDays

/** PageJsonMapper.kt's wallet config (CoinState) JSON as the screens call it: written by itemToJson, read back by infoFromJson. */
object PageJsonMapper {
    fun itemToJson(item: CoinState) = app.reward2.itemToJson(item)
    fun serialize(item: CoinState) = app.reward2.itemToJson(item)
    fun infoFromJson(s: String?) = itemFromJson(s)
    fun parse(s: String?) = itemFromJson(s)
}

/** The lucky draw's names: the config it reads back (PageJsonMapper.parse), the withdraw item and its conversions. */
typealias CoinStateConverter = PageJsonMapper
typealias WalletItemEntity = WithdrawItem

object WalletItemConverter {
    fun parse(json: String?) = fromJson(json)
    fun fromWalletItem(walletItemData: CoinState) = app.reward2.fromWalletItem(walletItemData)
}

typealias WalletItemSerializer = PageJsonMapper

/** A reward dialog's listener: told the wallet config the user took. */
typealias OnRewardListener = WalletItemCallback

/** A novice item needs its ads watched; a withdraw of it uses them up. */
val WithdrawItem.enabled get() = isNovice
val WithdrawItem.rewardRequired get() = isNovice

fun toJson(item: WithdrawItem) = item.toJson()

val CoinState.count get() = remain
val CoinState.flag get() = additional
val WithdrawItem.needsTask get() = isNovice

/** The ad arguments' check, as the coin reward screen's listener reports them. */
typealias AdEvents = app.ads.api.AdArgsValidator
