/*
 * Keeps the user's VIP record in a state flow seeded from cached protobuf bytes, and changes it in
 * two ways. A local activation writes the record and a timestamp to the cache and the flow
 * together. A server fetch overwrites them only once that timestamp is more than CACHE_TTL_MS old,
 * so a recent activation survives a fetch. Readers take expiry and type from the flow's current
 * value.
 */
package DallaRex

import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import extensions.lifecycleScopeOf
import extensions.toFlow
import extensions.typeTokenOf
import storage.CacheManager
import text.StringLookup
import time.addHours
import time.addYears
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserVipInfo
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object VipManager {
    @JvmField
    val VIP_INFO_KEY = StringLookup.lookup("", "")
    @JvmField
    val VIP_UPDATE_TIME_KEY = StringLookup.lookup("", "")

    /**
     * Expiry in seconds, as activateVip stores it; 0 when no record is held.
     */
    val expireTime: Long
        get() = stateFlow.value?.expireTime ?: 0L
    /**
     * Falls back to VIP_TYPE_NONE when the flow holds null.
     */
    val userType: Int
        get() = stateFlow.value?.userType ?: VIP_TYPE_NONE
    const val VIP_TYPE_DAILY: Int = 1
    const val VIP_TYPE_MONTHLY: Int = 2
    const val VIP_TYPE_YEARLY: Int = 3
    const val VIP_TYPE_NONE: Int = 4

    const val CACHE_TTL_MS = 5 * 60 * 1000 // 5 分钟
    @JvmStatic
    fun isEnabled() = true
    /**
     * Sends a signed request on the process lifecycle scope; onUpdated gets every parsed response,
     * even one not stored because the last local activation is within CACHE_TTL_MS.
     */
    fun fetchVipInfo(onUpdated: (UserVipInfo.UserVipInfoResp) -> Unit = {}) {
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", owner, owner).launch {
            // 构建请求
            val request = UserVipInfo.UserVipInfoReq.newBuilder()
                .setCommon(CommonParamsBuilder.buildCommonParams())
                .build()

            val call = ApiRequestSigner.createRequest(StringLookup.lookup("", ""), request)
            val typeToken = typeTokenOf(Response.CommonResponse::class.java)
            val callResp = toFlow("", "", typeToken, call, typeToken)

            callResp.catch {
            }.collect { response ->
                val countDownWidgetInfoResp =
                    UserVipInfo.UserVipInfoResp.parseFrom(response.data.value)
                // 本地更新超过缓存有效期后才用服务端数据覆盖
                if (System.currentTimeMillis() - CacheManager.crosswordConfigFlow().getLong(VIP_UPDATE_TIME_KEY,0) > CACHE_TTL_MS){
                    Log2.Logger.instance.log(StringLookup.lookup("", "") + countDownWidgetInfoResp)
                    // The update timestamp is not refreshed here, so once the window has passed,
                    // each later fetch overwrites.
                    CacheManager.crosswordConfigFlow().putBytes(VIP_INFO_KEY, response.data.value.toByteArray())
                    stateFlow.value=countDownWidgetInfoResp
                }
                Log2.Logger.instance.log(StringLookup.lookup("", "") + countDownWidgetInfoResp)
                onUpdated(countDownWidgetInfoResp)
            }
        }
    }

    /**
     * Built on first access; cached bytes seed the flow, and it holds null when nothing was
     * stored.
     */
    private val vipStateHolder: MutableStateFlow<UserVipInfo.UserVipInfoResp?> by lazy {
        MutableStateFlow(
            if (CacheManager.crosswordConfigFlow().contains(VIP_INFO_KEY)) {
                UserVipInfo.UserVipInfoResp.parseFrom(CacheManager.crosswordConfigFlow().getBytes(VIP_INFO_KEY,
                    byteArrayOf()))
            } else {
                null
            }
        )
    }

     val stateFlow: MutableStateFlow<UserVipInfo.UserVipInfoResp?>
        get() = vipStateHolder


    /**
     * Returns the expiry in milliseconds while the stored record holds seconds: a daily activation
     * at 1,700,000,000,000 ms returns 1,700,086,400,000 and stores 1,700,086,400. Any other type
     * leaves the expiry at 0, which isVip reads as expired.
     */
    fun activateVip(vipType: Int): Long {
        var curExpireTime = 0L
        when (vipType) {
            VIP_TYPE_DAILY -> {
                curExpireTime=addHours(System.currentTimeMillis(),24)
            }

            VIP_TYPE_MONTHLY -> {
                curExpireTime=addYears(System.currentTimeMillis(),1)
            }

            VIP_TYPE_YEARLY -> {
                curExpireTime=addYears(System.currentTimeMillis(),10)
            }
        }
        // 过期时间以秒保存
        val vipResp = UserVipInfo.UserVipInfoResp.newBuilder()
            .setUserType(vipType)
            .setExpireTime(curExpireTime.div(1000))
            .build()
        CacheManager.crosswordConfigFlow().putBytes(VIP_INFO_KEY,vipResp.toByteArray())
        // Stamps the local write so fetches within CACHE_TTL_MS leave this record in place.
        CacheManager.crosswordConfigFlow().putLong(VIP_UPDATE_TIME_KEY,System.currentTimeMillis())
        stateFlow.value=vipResp

        return curExpireTime
    }
}
