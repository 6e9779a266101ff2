/*
 * Sends two signed protobuf requests, a load request carrying an ecpm value and a user login
 * request, and turns their CommonResponse results into a logged-in flag and a cached boolean in
 * CacheManager.crosswordConfigFlow. Each request is signed by ApiRequestSigner, fetched through
 * fetchLatest and collected, with stream errors caught before collection. The flag is the
 * MutableStateFlow read from UserManager, exposed here read-only.
 */
package login

import androidx.core.app.proto.Load
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import cache.CacheManager
import config2.fetchLatest
import config2.typeTokenOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import log2.Logger
import pool.PoolLogger
import text2.StringLookup

/**  单例管理登录信息的获取与状态查询 */
object LoginManager {
    /**
     * Upstream errors from the fetch store false instead, but catch does not cover exceptions
     * thrown inside handleLoadResponse.
     */
    suspend fun loadRequestJob(ecpm: Int) {
        val reqPbDto = Load.LoadReq.newBuilder()
                .setCommon(CommonParamsBuilder.buildCommonParams())
                .setEcpm(ecpm)
                .build()

        val call = ApiRequestSigner.createRequest(StringLookup.lookup("", ""), reqPbDto)
        // the parser is passed twice, as the request helper expects
        val parser = typeTokenOf(Response.CommonResponse::class.java)
        fetchLatest("", "", parser, call, parser).catch {
            CacheManager.crosswordConfigFlow.putBoolean(StringLookup.lookup("", ""), false)
        }.collect { response -> handleLoadResponse(response) }
    }

    private suspend fun handleLoadResponse(response: Response.CommonResponse) {
        // Only code 200 counts as success; any other code stores false and leaves the logged-in
        // flag at its previous value.
        if (response.code == 200) {
            CacheManager.crosswordConfigFlow.putBoolean(StringLookup.lookup("", ""), true)
            Load.LoadResp.parseFrom(response.data.value.toByteArray()).also {
                Logger.log(StringLookup.lookup("", "") + it)
                // A logined of 1 sets the flag true; any other value, such as 0, sets it false.
                _loggedInFlow.value = it.logined == 1
            }
        } else {
            Logger.log(StringLookup.lookup("", ""))
            CacheManager.crosswordConfigFlow.putBoolean(StringLookup.lookup("", ""), false)
        }
    }

    /**
     * Unlike the load path, success sets the flag true without parsing the payload; a null
     * callback is simply skipped.
     */
    suspend fun loginRequestJob(userLoginReq: UserLogin.UserLoginReq, loginCallback: DialogCallbacks?) {
        val call = ApiRequestSigner.createRequest(StringLookup.lookup("", ""), userLoginReq)
        val parser = typeTokenOf(Response.CommonResponse::class.java)
        fetchLatest("", "", parser, call, parser).catch {
            loginCallback?.onCancel()
        }.collect { response ->
            if (response.code == 200) {
                PoolLogger.write(StringLookup.lookup("", ""))
                CacheManager.crosswordConfigFlow.putBoolean(StringLookup.lookup("", ""), true)
                // The flag is set before onConfirm, so the callback already sees the logged-in
                // state.
                _loggedInFlow.value = true
                loginCallback?.onConfirm()
            } else {
                PoolLogger.write(StringLookup.lookup("", "") + response.code)
                loginCallback?.onCancel()
            }
        }
    }

    /**
     * Set when the object is first accessed, so it is ready before either request method runs.
     */
    private val _loggedInFlow: MutableStateFlow<Boolean> = user.UserManager.loggedInFlow
    /**
     * 当前是否处于登录状态的可观察字段
     */
    @JvmStatic val loggedInFlow: StateFlow<Boolean> = _loggedInFlow
}
