/*
 * Decides VIP status: a paid type whose expiry, in seconds, is still in the future.
 */
package DallaRex

import androidx.core.app.proto.UserVipInfo
import clock.TimeSource

fun UserVipInfo.UserVipInfoResp?.isVip() = when {
    this == null -> false
    userType == VipManager.VIP_TYPE_NONE || userType == 0 -> false
    else -> expireTime > TimeSource.currentTimeMillis().div(1000)
}
