/*
 * Keeps the signed-in user's profile in one process-wide state flow and refreshes it from the
 * server. fetch sends a signed request. On a code-200 reply it stores the raw bytes, parses them,
 * publishes the result to userInfoFlow and only then calls onSuccess; other codes and flow errors
 * call onError instead.
 */
package DallaRex

import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.Response.CommonResponse
import app.api.ApiRequestSigner
import config.CrosswordConfig
import core.FetchFlowFactory
import core.TypeTokens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import log.Logger
import text.StringLookup

object UserSession {
    /**
     * Null until the first successful fetch, and nothing here resets it.
     */
    val userInfoFlow = MutableStateFlow<GetUserInfoResp?>(null)

    /**
     * With a null callback, the result only reaches userInfoFlow.
     */
    suspend fun fetch(body: GetUserInfoReq, userInfoCallback: ApiResponse?) {
        val call = ApiRequestSigner.createRequest(StringLookup.lookup("", ""), body)
        val typeToken = TypeTokens.of(CommonResponse::class.java)
        FetchFlowFactory.createFetchFlow("", "", typeToken, call, typeToken).catch {
            userInfoCallback?.onError()
        }.collect { respBody->
            if (respBody.code == 200) {
                Logger.instance.log(StringLookup.lookup("", ""))
                // keep the raw response bytes so the user info survives a restart
                CrosswordConfig.crosswordConfigFlow().save(
                    StringLookup.lookup("", ""),respBody.data.value.toByteArray())
                // The bytes are saved before parsing, so they are stored even if parseFrom then
                // throws.
                val info = GetUserInfoResp.parseFrom(respBody.data.value.toByteArray())
                userInfoFlow.value = info
                // The non-null assertion relies on userInfoFlow having been set on the line above.
                userInfoCallback?.onSuccess(userInfoFlow.value!!)
            }else {
                Logger.instance.log(StringLookup.lookup("", ""))
                userInfoCallback?.onError()
            }
        }
    }
}
