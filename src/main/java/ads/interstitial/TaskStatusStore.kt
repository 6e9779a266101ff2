package ads.interstitial

import app.api.CommonParamsBuilder
import app.api.ApiRequestSigner
import cache.CacheManager
import network.FlowFactory
import network.TypeTokens
import task.TaskInfo
import text.StringDecoder

import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

import org.json.JSONException

object TaskStatusStore {
    // Callers reach the one store also as TaskStatusStore.instance
    val instance: TaskStatusStore get() = this

    @JvmField
    val config2 = StringDecoder.decode("", "")
    @JvmField
    val config = StringDecoder.decode("", "")
    @JvmField
    val config3 = StringDecoder.decode("", "")

    private var pending = false
    var isShowing = false
    var taskStatus: Int? = null
    var taskInfo: TaskInfo? = null

    fun clearPending() { pending = false }
    fun markPending() { pending = true }
    fun isPending(): Boolean = pending

    fun saveNovice(serverNoviceValue: Int) {
        CacheManager.crosswordConfigFlow().putBoolean(config, serverNoviceValue == 1)
    }

    fun clearSecondaryFlag() {
        CacheManager.crosswordConfigFlow().putBoolean(config2, false)
    }

    // Stores the first ad bid only; later ones are ignored once the key exists
    @Throws(JSONException::class)
    fun saveAd(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
        val cfg = CacheManager.crosswordConfigFlow()
        if (!cfg.contains(StringDecoder.decode("", ""))) {
            cfg.putString(
                StringDecoder.decode("", ""),
                AdBid(uuid, slotId, platformId, adId, price).toJson().toString()
            )
        }
    }

    fun isNoviceFlagSet(): Boolean = CacheManager.crosswordConfigFlow().getBoolean(config, true)
    fun isSecondaryEnabled(): Boolean = CacheManager.crosswordConfigFlow().getBoolean(config2, true)
    fun readBid(): AdBid? = fromJson(CacheManager.crosswordConfigFlow().getString(StringDecoder.decode("", ""), ""))

    fun isEligible(): Boolean = isNoviceFlagSet() && isSecondaryEnabled()

    fun setScore(score: Int) {
        CacheManager.crosswordConfigFlow().putInt(config3, score)
    }

    fun getScore(): Int = CacheManager.crosswordConfigFlow().getInt(config3, 0)

    fun hasHighScore(): Boolean = getScore() > 2500

    fun fetchTaskStatus() {
        val req = FirstTask.GetFirstTaskStatusReq.newBuilder()
            .setCommon(CommonParamsBuilder.buildCommonParams())
            .build()

        GlobalScope.launch {
            val rpcCall = ApiRequestSigner.createRequest(StringDecoder.decode("", ""), req)
            val type = TypeTokens.typeTokenOf(Response.CommonResponse::class.java)
            FlowFactory.createFetchFlow(
                "",
                "",
                type,
                rpcCall,
                type
            ).catch { }
                .collect { raw ->
                    if (raw.code == 200) {
                        val parsed = FirstTask.GetFirstTaskStatusResp.parseFrom(raw.data.value.toByteArray())
                        saveNovice(parsed.status)
                    }
                }
        }
    }

    fun zeros(length: Int): String = StringBuilder().apply { for (i in 1..length) append('0') }.toString()

    // Set once a reward dialog's ad has played (BaseVbActivity.markAccepted)
    var accepted = false

    // The event of the last ad a reward dialog showed (its onAdTracked), under each name the dialogs use
    var lastAdEvent: app.events.AdEvent? = null
    var adTrackingPayload by ::lastAdEvent
    var lastReward by ::lastAdEvent
    val eventBus: app.events.AdEvent? get() = lastAdEvent
    val taskCallback get() = lastAdEvent
    val SOURCE get() = lastAdEvent
    fun getSavedAd() = lastAdEvent

    // The saved bid (readBid) under the names the reward dialogs read it by
    fun currentBid(): AdBid? = readBid()
    fun getCurrentBid() = currentBid()
    val userInfo get() = currentBid()

    // Set false when the ad splash's reward ad closes (no file reads it)
    var rewardHandled = false

    @JvmName("instanceOf") fun getInstance() = this
    // The ad splash refreshes the task status from the server before its next ad
    fun refresh() = fetchTaskStatus()
}
