/*
 * Builds a paged withdrawal-record request for the current user, signs it, fetches it in the view
 * model's coroutine scope and publishes the parsed records through a state flow. Each successful
 * response replaces the published list.
 */
package app.reward2

import android.app.Application
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import androidx.lifecycle.viewModelScope
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.config2.AppViewModel
import app.config2.FetchFlowFactory
import app.config2.typeTokenOf
import app.session.UserSession
import app.text2.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawalViewModel(application: Application) : AppViewModel(application) {

    /**
     * Null until a page first loads; each success overwrites it with that page alone, so earlier
     * pages are not kept.
     */
    val records = MutableStateFlow<List<WithdrawalRecord>?>(null)
    private val pageSize = 50

    fun requestPage(pageNumber: Int) {
        // A missing session user yields an empty openid, and the request is still sent.
        val req = WithdrawalRecordReq.newBuilder()
            .setCommon(CommonParamsBuilder.buildCommonParams())
            .setOpenid(UserSession.userInfoFlow.value?.openid ?: "")
            .setPageNum(pageNumber)
            .setPageSize(pageSize)
            .build()

        // Each call launches its own coroutine, so overlapping requests can finish in any order
        // and the last success wins.
        viewModelScope.launch {
            val request = ApiRequestSigner.createRequest(StringLookup.decode("", ""), req)
            // The reply is read as a CommonResponse whose data bytes are then parsed as a
            // WithdrawalRecordResp.
            val responseType = typeTokenOf(CommonResponse::class.java)
            // Failures are swallowed; the record list is only updated on success.
            FetchFlowFactory.create("", "", responseType, request, responseType)
                .catch { }
                .collect { response ->
                    records.value = WithdrawalRecordResp.parseFrom(response.data.value).listList
                }
        }
    }
}
