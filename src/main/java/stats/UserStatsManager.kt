/*
 * Fetches a marketing risk result and an eCPM level from the server over signed protobuf requests.
 * Each request method builds its call with ApiRequestSigner, wraps it in a FlowFactory fetch flow,
 * logs any flow error and collects the responses with its own collector. A successful eCPM
 * response caches the level, publishes it to the shared ecpmLevelFlow, refreshes ad slots and only
 * then calls back.
 */
package stats

import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.Response
import app.api.ApiRequestSigner
import cache.CacheManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import log.Logger
import network.FlowFactory
import network.typeTokenOf
import text.StringLookup

class UserStatsManager {
    /**
     * A single stateless object, so every marketing request shares it; the payload is parsed only
     * when the response code is 200.
     */
    object MarketingRespCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            handleMarketingResponse(value)
        }

        private fun handleMarketingResponse(response: Response.CommonResponse) {
            if (response.code == 200) {
                GetMarketingRisk.GetMarketingResp.parseFrom(response.data.value.toByteArray())
            }
        }
    }

    suspend fun marketingRiskRequest(req: GetMarketingRisk.GetMarketingReq) {
        val call = ApiRequestSigner.createRequest(StringLookup.get("", ""), req)
        val respType = typeTokenOf(Response.CommonResponse::class.java)
        FlowFactory.createFetchFlow("", "", respType, call, respType)
            .catch { e -> Logger.info(StringLookup.get("RFh4DxSo", "5IkyFiLd") + e) }
            .collect(MarketingRespCollector)
    }

    /**
     * A new collector is made per request so each call's own onResult is bound to its response.
     */
    class EcpmLevelCollector(private val onResult: (level: Int) -> Unit) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            handleEcpmLevel(value)
        }

        private fun handleEcpmLevel(response: Response.CommonResponse) {
            if (response.code == 200) {
                EventReporter.reportEvent(StringLookup.get("", ""))
                val data = El.GetEcpmLevelResp.parseFrom(response.data.value.toByteArray())
                CacheManager.getInstance().put(StringLookup.get("", ""), data.level)

                ecpmLevelFlow.value = data.level
                Logger.debug(StringLookup.get("", "") + data.level)
                AdSlotManager.instance.refresh()

                // Runs last, so a callback reading ecpmLevelFlow already sees the new level.
                onResult(data.level)
            } else {
                Logger.error(StringLookup.get("", "") + response.msg)
            }
        }
    }

    suspend fun requestEcpmLevel(req: El.GetEcpmLevelReq, onResult: (level: Int) -> Unit) {
        val call = ApiRequestSigner.createRequest(StringLookup.get("", ""), req)
        val respType = typeTokenOf(Response.CommonResponse::class.java)
        FlowFactory.createFetchFlow("", "", respType, call, respType)
            .catch { e -> Logger.info(StringLookup.get("", "") + e) }
            .collect(EcpmLevelCollector(onResult))
    }

    /**
     * A failure anywhere upstream triggers onDeleteAccount, and the error is swallowed even when
     * the listener is null.
     */
    fun Flow<Response.CommonResponse>.catchUserInfoError(userInfoCallback: AccountActionListener?) = catch {
        userInfoCallback?.onDeleteAccount()
    }

    /**
     * ecpmLevelFlow holds 0 until the first successful response and is shared by all instances.
     */
    companion object {
        // Latest eCPM level received from the server
        val ecpmLevelFlow = MutableStateFlow(0)
    }
}
