/*
 * Sends task reports to a server as signed protobuf requests and caches whether the first task is
 * finished. Construction calls fetchStatus, which stores a boolean in CacheManager under tag, and
 * isTaskFinished reads that boolean back. submitTaskPosition passes ad event fields to
 * launchReport, which posts a TaskReward on the EventBus holding the response code, the position
 * and the reward amount. reportPreTask sends a shorter pre-report and does not use the response.
 * Each request runs in its own GlobalScope coroutine, and the catch block drops request errors.
 */
package app.events

import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.cache.CacheManager
import app.config2.FlowFactory
import app.config2.typeTokenOf
import app.store2.TimeSource
import app.ralvito.AppServices
import app.ralvito.EventBus
import app.ralvito.TaskManager
import app.text2.StringDecoder
import app.user.UserState
import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.RewardAmountPre
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Creating an instance has a side effect, because the init block starts a network request.
 */
class TaskReporter : TaskManager {
    /**
     * fetchStatus writes the cache entry under this key and isTaskFinished reads it, so both must
     * use the same key.
     */
    private val tag = StringDecoder.decode("", "")

    init {
        fetchStatus()
    }

    override fun reportCompletion(
        success: Boolean,
        isCompeted: Boolean,
        serverTaskParams: AdEvent?
    ) {
    }

    override fun submitTaskPosition(
        taskPosition: String,
        serverTaskParams: AdEvent?
    ) {
        // A null serverTaskParams makes every field null, and launchReport then fills in "" or 0.
        // For example, a null event is reported with uuid "" and slotid 0, with only taskPosition
        // set.
        launchReport(
            serverTaskParams?.uuid,
            taskPosition,
            serverTaskParams?.slotId,
            serverTaskParams?.platformId,
            serverTaskParams?.adId,
            serverTaskParams?.price,
            serverTaskParams?.adActivityTime
        )
    }

    override val progress: Float
        get() = 10000f

    override  fun isTaskFinished(): Boolean {
        // The default is true, so the task counts as finished until fetchStatus has stored a
        // value, and also when its request failed.
        return CacheManager.getInstance().getBoolean(tag, true)
    }

    /**
     * 查询首个任务的完成状态并写入缓存
     */
    fun fetchStatus() {
        val req = FirstTask.GetFirstTaskStatusReq.newBuilder()
            .setCommon(CommonParamsBuilder.buildCommonParams())
            .build()

        // The request runs asynchronously, so the constructor returns before the status is known.
        GlobalScope.launch {
            val httpRequest = ApiRequestSigner.createRequest(StringDecoder.decode("", ""), req)
            val type = typeTokenOf(Response.CommonResponse::class.java)
            FlowFactory.create("", "", type, httpRequest, type)
                .catch { exception ->
                    // 请求失败时忽略
                }
                .collect { response ->
                    if (response.code == 200) {
                        // The payload bytes are parsed as GetFirstTaskStatusResp. Only status 1
                        // stores true, and any other value stores false. A non-200 code leaves the
                        // cache unchanged.
                        val resp = FirstTask.GetFirstTaskStatusResp.parseFrom(response.data.value.toByteArray())
                        CacheManager.getInstance().setBoolean(tag, resp.status == 1)
                    }
                }
        }
    }
    /**
     * 上报任务进度
     */
    fun launchReport(
        uuid: String?,
        taskPosition: String,
        slotId: Int?,
        platformId: Int?,
        adId: String?,
        price: Long?,
        adActivityTime: Long?,
    ) {
        GlobalScope.launch() {
            // Null arguments become "" or 0 here. The ts field takes elapsedSinceSync() divided by
            // 1000.
            val request = RewardAmount.TaskReportRequest.newBuilder()
                .setCommon(CommonParamsBuilder.buildCommonParams())
                .setTs(TimeSource.elapsedSinceSync() / 1000)
                .setUuid(uuid?:"")
                .setSlotid(slotId?: 0)
                .setPfid(platformId?:0)
                .setPfadid(adId?:"")
                .setPr(price?:0)
                .setTaskNo(taskPosition)
                .setOpenId(UserState.userInfoFlow.value?.openid ?:"")
                .setTst(adActivityTime?:0)
                .build()
            val httpRequest = ApiRequestSigner.createRequest(StringDecoder.decode("", ""), request)
            val type = typeTokenOf(Response.CommonResponse::class.java)
            FlowFactory.create("", "", type, httpRequest, type)
                .catch { exception ->
                    // 请求失败时忽略
                }
                .collect { response ->
                    val amount = try {
                        // The amount comes from the first rdList entry. An empty list makes get(0)
                        // throw, and a bad payload fails to parse; both cases fall back to 0L.
                        // This runs for every response code, not only 200.
                        RewardAmount.RewardAmountResponse.parseFrom(response.data.value.toByteArray())?.rdList?.get(0)?.amount ?: 0L
                    } catch (e: Exception) {
                        0L
                    }
                    // Events are keyed by the TaskReward class name. The amount is narrowed with
                    // toInt, so a Long above Int.MAX_VALUE wraps.
                    AppServices.ServiceLocator.get(EventBus::class.java).post(TaskReward::class.java.name, TaskReward(response.code, taskPosition, amount.toInt()), 0L)
                }
        }
    }
    /**
     * Unlike launchReport, this takes non-null slot, platform and ad values and sends no uuid or
     * timestamp. A null price becomes 0.
     */
    fun reportPreTask(
        taskId: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long?,
    ) {
        GlobalScope.launch() {
            val request = RewardAmountPre.TaskReportPreRequest.newBuilder()
                .setCommon(CommonParamsBuilder.buildCommonParams())
                .setSlotid(slotId)
                .setPfid(platformId)
                .setPfadid(adId)
                .setPr(price?:0)
                .setTaskNo(taskId)
                .setOpenId(UserState.userInfoFlow.value?.openid ?:"")
                .build()
            val httpRequest = ApiRequestSigner.createRequest(StringDecoder.decode("", ""), request)
            val type = typeTokenOf(Response.CommonResponse::class.java)
            // Each response is collected and then dropped, so callers get no result or event from
            // this call.
            FlowFactory.create("", "", type, httpRequest, type)
                .catch { exception ->
                    // 请求失败时忽略
                }
                .collect { response ->
                }
        }
    }
}
