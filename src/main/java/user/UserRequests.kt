package user

import DallaRex.AccountActionListener
import DallaRex.DialogCallbacks
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Load
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.config2.createFetchFlow
import app.config2.typeTokenOf
import cache.CacheManager
import com.google.protobuf.MessageOrBuilder
import kotlinx.coroutines.flow.catch
import strings.Decoder

// The account calls UserManager makes: each posts its request and keeps what the answer holds.

private suspend fun post(request: MessageOrBuilder, onAnswer: (Response.CommonResponse) -> Unit) {
    val type = typeTokenOf(Response.CommonResponse::class.java)
    createFetchFlow("", "", type, ApiRequestSigner.createRequest(Decoder.lookup("", ""), request), type)
        .catch { }
        .collect { onAnswer(it) }
}

class UserInfoRequest(private val request: GetUinfo.GetUserInfoReq, private val callback: AccountActionListener?) {
    suspend operator fun invoke() = post(request) { response ->
        if (response.code == 200) {
            val userInfo = GetUinfo.GetUserInfoResp.parseFrom(response.data.value)
            CacheManager.crosswordConfigFlow.putBytes(UserManager.userInfoKey, userInfo.toByteArray())
            UserManager.userInfoFlow.value = userInfo
            callback?.onUserInfoReceived(userInfo)
        }
    }
}

class LoginRequestJob(private val request: UserLogin.UserLoginReq, private val callback: DialogCallbacks?) {
    suspend operator fun invoke() = post(request) { response ->
        if (response.code == 200) {
            CacheManager.crosswordConfigFlow.putBoolean(UserManager.loggedInKey, true)
            UserManager.loggedInFlow.value = true
            callback?.onConfirm()
        } else {
            callback?.onCancel()
        }
    }
}

class LoadRequestJob(private val ecpm: Int) {
    suspend operator fun invoke() =
        post(Load.LoadReq.newBuilder().setCommon(CommonParamsBuilder.buildCommonParams()).setEcpm(ecpm).build()) { }
}

class MarketingRiskRequest(private val request: GetMarketingRisk.GetMarketingReq) {
    suspend operator fun invoke() = post(request) { }
}

class EcpmLevelRequest(private val request: El.GetEcpmLevelReq, private val onResult: (Int) -> Unit) {
    suspend operator fun invoke() = post(request) { response ->
        if (response.code == 200) {
            val level = El.GetEcpmLevelResp.parseFrom(response.data.value).level
            CacheManager.crosswordConfigFlow.putInt(UserManager.ecpmLevelKey, level)
            UserManager.ecpmLevelFlow.value = level
            onResult(level)
        }
    }
}
