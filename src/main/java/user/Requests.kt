/*
 * Wraps each user call in a small class that holds its request and callback until its suspend
 * invoke() runs it. It must therefore be invoked from a coroutine. User info goes through
 * UserSession.fetch, login and load through LoginManager, and marketing risk and ecpm level
 * through UserStatsManager.
 */
package user

import DallaRex.ApiResponse
import DallaRex.UserSession
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.UserLogin
import login.LoginManager
import stats.UserStatsManager

/**
 * Reexports DallaRex's listener types under this package's names.
 */
typealias AccountActionListener = DallaRex.AccountActionListener
typealias DialogCallbacks = DallaRex.DialogCallbacks

// UserManager's requests, each run by invoke() through the managers that hold the call

/** Fetches the user info: kept in UserManager.userInfoFlow and handed to the callback; a failure is told as onDeleteAccount. */
class UserInfoRequest(private val req: GetUinfo.GetUserInfoReq, private val callback: AccountActionListener?) {
    suspend operator fun invoke() = UserSession.fetch(req, object : ApiResponse {
        override fun onSuccess(userInfo: GetUinfo.GetUserInfoResp) {
            // Stored before the callback runs, so a listener that reads the flow already sees the
            // new info; with a null callback only the flow changes.
            UserManager.userInfoFlow.value = userInfo
            callback?.onUserInfoReceived(userInfo)
        }

        override fun onError() {
            callback?.onDeleteAccount()
        }
    })
}

class LoginRequestJob(private val req: UserLogin.UserLoginReq, private val callback: DialogCallbacks?) {
    suspend operator fun invoke() = LoginManager.loginRequestJob(req, callback)
}

/**
 * Passes only the ecpm value; LoginManager decides what is loaded for it.
 */
class LoadRequestJob(private val ecpm: Int) {
    suspend operator fun invoke() = LoginManager.loadRequestJob(ecpm)
}

class MarketingRiskRequest(private val req: GetMarketingRisk.GetMarketingReq) {
    /**
     * Each invoke builds a new UserStatsManager, so no state carries between calls here.
     */
    suspend operator fun invoke() = UserStatsManager().marketingRiskRequest(req)
}

/**
 * The level reaches the caller only through onResult, not through invoke's return value.
 */
class EcpmLevelRequest(private val req: El.GetEcpmLevelReq, private val onResult: (Int) -> Unit) {
    suspend operator fun invoke() = UserStatsManager().requestEcpmLevel(req, onResult)
}
