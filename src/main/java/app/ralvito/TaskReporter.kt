/*
 * Builds protobuf task-report requests, sends them as signed calls through a fetch flow, and hands
 * the common response to a collector. reportTask runs in the caller's scope and fills missing
 * optional fields with 0 or "". Its collector reads the reward amount, notifies the callback on
 * the Main dispatcher, and adds the coins to WalletManager.coinFlow. reportTaskPre sends a lighter
 * pre-report in GlobalScope, and its collector ignores the reply.
 */
package app.ralvito

import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.RewardAmountPre
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.config2.createFetchFlow
import app.config2.typeTokenOf
import app.reward2.WalletManager
import app.store2.ServerClock
import app.text2.StringLookup
import app.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

object TaskReporter {
    fun reportTask(uuid: String?, taskId: String, slotId: Int?, platformId: Int?, adId: String?,
        price: Long?, adActivityTime: Long?, taskCheckCallback: TaskRewardCallback?, coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            val reportRequest = RewardAmount.TaskReportRequest.newBuilder()
                .setCommon(CommonParamsBuilder.buildCommonParams())
                .setTs(ServerClock.elapsedSinceSync() / 1000)
                .setUuid(uuid ?: "")
                .setSlotid(slotId ?: 0)
                .setPfid(platformId ?: 0)
                .setPfadid(adId ?: "")
                .setPr(price ?: 0L)
                .setTaskNo(taskId)
                .setOpenId(UserManager.userInfoFlow.value?.openid ?: "")
                .setTst(adActivityTime ?: 0L)
                .build()
            val call = ApiRequestSigner.createRequest(StringLookup.lookup("", ""), reportRequest)
            val responseType = typeTokenOf(Response.CommonResponse::class.java)
            // catch only sees exceptions from upstream of it, such as the request itself. Those
            // become onFailure with code 99999, called on the collecting coroutine rather than on
            // Main.
            createFetchFlow("", "", responseType, call, responseType).catch {
                taskCheckCallback?.onFailure(99999, StringLookup.lookup("", ""))
            }.collect(ResponseCollector(coroutineScope, taskCheckCallback))
        }
    }

    /**
     * uuid, slot, platform and ad id pass as null and become "" or 0 in the request; price and
     * activity time are sent as 0.
     */
    fun reportTaskZeroPrice(taskId: String, taskCheckCallback: TaskRewardCallback?, coroutineScope: CoroutineScope) {
        val null0L = 0L;
        reportTask(null, taskId, null, null, null, null0L, null0L, taskCheckCallback, coroutineScope)
    }

    /**
     * Launched in GlobalScope, so it is not cancelled with any caller scope. There is no callback,
     * and the empty catch drops errors.
     */
    fun reportTaskPre(taskId: String, slotId: Int, platformId: Int, adId: String?, price: Long?) {
        GlobalScope.launch {
            val reportRequest = RewardAmountPre.TaskReportPreRequest.newBuilder()
                .setCommon(CommonParamsBuilder.buildCommonParams())
                .setSlotid(slotId)
                .setPfid(platformId)
                .setPfadid(adId ?: "")
                .setPr(price ?: 0L)
                .setTaskNo(taskId)
                .setOpenId(UserManager.userInfoFlow.value?.openid ?: "")
                .build()
            val call = ApiRequestSigner.createRequest(StringLookup.lookup("", ""), reportRequest)
            val responseType = typeTokenOf(Response.CommonResponse::class.java)
            createFetchFlow("", "", responseType, call, responseType).catch {
            }.collect(PreResponseCollector)
        }
    }

    /**
     * Keeps the caller's scope so callback dispatch follows that scope's lifetime.
     */
    private class ResponseCollector(
        private val scope: CoroutineScope,
        private val callback: TaskRewardCallback?
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            handleResponse(value)
        }

        private suspend fun handleResponse(response: Response.CommonResponse) {
            // Any code other than 200 goes to onFailure with the server's code and msg.
            if (response.code == 200) {
                var coinNum = 0L
                // A parse error or an empty rdList leaves coinNum at 0, so onReward(0) still
                // fires.
                try {
                    val resp = RewardAmount.RewardAmountResponse
                        .parseFrom(response.data.value.toByteArray())
                    coinNum = resp.rdList[0].amount
                } catch (ignored: Exception) {
                }
                // The callback is queued on Main while the wallet update below runs right away, so
                // the balance can change before onReward runs.
                scope.launch(Dispatchers.Main) {
                    callback?.onReward(coinNum)
                }
                // Adds to the current balance: 100 plus a reward of 25 gives 125.
                WalletManager.coinFlow.value = WalletManager.coinFlow.value + coinNum.toInt()
            } else {
                scope.launch(Dispatchers.Main) {
                    callback?.onFailure(response.code, response.msg)
                }
            }
        }
    }

    /**
     * A single stateless object serves every pre-report.
     */
    private object PreResponseCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            handleResponse(value)
        }

        private suspend fun handleResponse(response: Response.CommonResponse) {
        }
    }
}
