/*
 * Callback contract for account deletion and for receiving user-info responses.
 */
package DallaRex

import androidx.core.app.proto.GetUinfo

interface AccountActionListener {
    fun onDeleteAccount()
    fun onUserInfoReceived(userInfo: GetUinfo.GetUserInfoResp)
}
