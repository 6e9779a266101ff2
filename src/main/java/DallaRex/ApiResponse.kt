package DallaRex

import androidx.core.app.proto.GetUinfo.GetUserInfoResp

/** Told how UserSession.fetch went. */
interface ApiResponse {
    fun onSuccess(userInfo: GetUserInfoResp)
    fun onError()
}
