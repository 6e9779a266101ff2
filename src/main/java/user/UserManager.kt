/*
 * Keeps the signed-in user's state in one singleton: the login flag, profile and eCPM level live
 * in state flows seeded from CacheManager.crosswordConfigFlow storage at startup, while counters
 * and the reported eCPM are read straight from storage on each access. Login, profile, eCPM-level
 * and marketing-risk calls build protobuf requests with common params and hand them to request
 * jobs launched in a coroutine scope. An init block watches the login flow, so a true value
 * triggers a profile fetch. Logout clears both storage and flows.
 */
package user

import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.api.CommonParamsBuilder
import cache.CacheManager
import logging.Logger
import strings.Decoder
import app.time.DateUtils
import DallaRex.AccountActionListener
import DallaRex.DialogCallbacks
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.UserLogin
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object UserManager {
    // Callers reach the one manager also as UserManager.instance / UserStats.instance
    val instance: UserManager get() = this

    /**
     * Storage flag that reportEcpm sets on its first call, so later calls return at once.
     */
    @JvmField
    val ecpmReportedKey: String = Decoder.lookup(
        "",
        ""
    )
    @JvmField
    val loggedInKey = Decoder.lookup(
        "",
        ""
    )
    @JvmField
    val userInfoKey = Decoder.lookup(
        "",
        ""
    )
    @JvmField
    val ecpmLevelKey = Decoder.lookup(
        "",
        ""
    )
    @JvmField
    val ecpmKey = Decoder.lookup(
        "",
        ""
    )
    @JvmField
    val lastVisitKey = Decoder.lookup(
        "",
        ""
    )
    @JvmField
    val dayCountKey = Decoder.lookup(
        "",
        ""
    )
    @JvmField
    val countKey = Decoder.lookup(
        "",
        ""
    )
    val loggedInFlow = MutableStateFlow(
        CacheManager.crosswordConfigFlow.getBoolean(
            Decoder.lookup(
                "",
                ""
            ),
            false
        )
    )
    val ecpmLevelFlow = MutableStateFlow(
        CacheManager.crosswordConfigFlow.getInt(
            Decoder.lookup(
                "",
                ""
            ),
            0
        )
    )

    /**
     * Restores the last profile from stored bytes parsed as GetUserInfoResp; with nothing stored
     * the flow starts at null.
     */
    val userInfoFlow = run {
        val byteArray = CacheManager.crosswordConfigFlow.getBytes(
            Decoder.lookup(
                "",
                ""
            ),
            null
        )
        MutableStateFlow(
            if (byteArray != null) {
                GetUinfo.GetUserInfoResp.parseFrom(byteArray)
            } else {
                null
            }
        )
    }

    val isLoggedIn: Boolean
        get() = loggedInFlow.value

    /**
     * Reads storage on each access rather than a flow, defaulting to 0 when unset; dayCount, ecpm
     * and lastVisit work the same way.
     */
    val count: Int
        get() = CacheManager.crosswordConfigFlow.getInt(countKey, 0)

    val dayCount: Int
        get() = CacheManager.crosswordConfigFlow.getInt(dayCountKey, 0)

    val ecpm: Int
        get() = CacheManager.crosswordConfigFlow.getInt(ecpmKey, 0)

    val ecpmLevel: Int
        get() = ecpmLevelFlow.value

    val lastVisit: Long
        get() = CacheManager.crosswordConfigFlow.getLong(lastVisitKey, 0L)

    val userInfo: GetUinfo.GetUserInfoResp?
        get() = userInfoFlow.value

    init {
        // A StateFlow hands its current value to a new collector, so a user still logged in from a
        // previous session gets a profile fetch at startup; the collection never completes, so it
        // runs for the life of the process.
        GlobalScope.launch {
            loggedInFlow.collect(LoginStateCollector)
        }
    }

    private object LoginStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            Logger.log(
                Decoder.lookup(
                    "",
                    ""
                ) + value
            )
            // Only true starts work; a false, such as the one logout sets, is just logged.
            if (value) {
                fetchUserInfo(GlobalScope)
            }
        }
    }

    fun clearCount() {
        CacheManager.crosswordConfigFlow.remove(countKey)
    }

    fun clearUserInfo() {
        CacheManager.crosswordConfigFlow.remove(userInfoKey)
    }

    fun fetchUserInfo(scope: CoroutineScope, userInfoCallback: AccountActionListener? = null) {
        Logger.log(
            Decoder.lookup(
                "",
                ""
            )
        )
        val builder = GetUinfo.GetUserInfoReq.newBuilder()
            .setCommon(
                CommonParamsBuilder.buildCommonParams()
            )
        // With no stored profile the request carries an empty openid.
        val openid = userInfoFlow.value?.openid
        val build = builder.setOpenid(openid ?: "").build()
        scope.launch {
            UserInfoRequest(
                build,
                userInfoCallback
            ).invoke()
        }
    }

    fun incrementCount() {
        CacheManager.crosswordConfigFlow.putInt(countKey, count + 1)
    }

    /**
     * platform and code go into the request unchanged; LoginRequestJob receives it together with
     * the optional callback.
     */
    fun login(scope: CoroutineScope, platform: Int, code: String, loginCallback: DialogCallbacks? = null) {
        val build = UserLogin.UserLoginReq.newBuilder()
            .setCommon(CommonParamsBuilder.buildCommonParams())
            .setPlatform(platform)
            .setCode(code)
            .build()
        scope.launch {
            LoginRequestJob(
                build,
                loginCallback
            ).invoke()
        }
    }

    fun logout() {
        // Storage is cleared before the flows are reset, and the false then emitted to
        // LoginStateCollector starts no fetch.
        CacheManager.crosswordConfigFlow.putBoolean(loggedInKey, false)
        CacheManager.crosswordConfigFlow.remove(userInfoKey)
        loggedInFlow.value = false
        userInfoFlow.value = null
    }

    fun reportEcpm(ecpm: Int) {
        // The eCPM is only reported once
        if (CacheManager.crosswordConfigFlow.getBoolean(ecpmReportedKey, false)) {
            return
        }
        // The flag is written before the request is launched, so a later call does not send the
        // value again even if this request fails.
        CacheManager.crosswordConfigFlow.putBoolean(ecpmReportedKey, true)
        CacheManager.crosswordConfigFlow.putInt(ecpmKey, ecpm)
        GlobalScope.launch(Dispatchers.IO) {
            LoadRequestJob(ecpm).invoke()
        }
    }

    fun requestMarketingRisk() {
        // The !! further down relies on this early return for a missing openid.
        if (userInfoFlow.value?.openid == null) {
            return
        }
        val builder = GetMarketingRisk.GetMarketingReq.newBuilder()
            .setCommon(
                CommonParamsBuilder.buildCommonParams()
            )
        val openid = userInfoFlow.value?.openid
        val build = builder.setOpenid(openid!!).build()
        GlobalScope.launch {
            MarketingRiskRequest(build).invoke()
        }
    }

    fun updateDayCount() {
        val hourTimestamp = DateUtils.floorToHour(System.currentTimeMillis())
        val lastVisit = lastVisit
        // A zero timestamp means no visit was ever stored, so the count starts at 1.
        if (lastVisit == 0L) {
            CacheManager.crosswordConfigFlow.putInt(dayCountKey, 1)
            CacheManager.crosswordConfigFlow.putLong(lastVisitKey, hourTimestamp)
        } else if ((hourTimestamp - Date(lastVisit).time) / 86400000 > 0L) {
            CacheManager.crosswordConfigFlow.putInt(dayCountKey, dayCount + 1)
            CacheManager.crosswordConfigFlow.putLong(lastVisitKey, hourTimestamp)
        }
    }

    fun updateEcpmLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        Logger.log(
            Decoder.lookup(
                "",
                ""
            ) + price
        )
        EventReporter.sendGeneralEvent(
            Decoder.lookup(
                "",
                ""
            )
        )
        if (local) {
            EventReporter.sendGeneralEvent(
                Decoder.lookup(
                    "",
                    ""
                )
            )
            // Bucket the price into levels 1 to 4
            val i = price / 10000
            // Prices below 3,000,000 map to 1, below 8,000,000 to 2, below 15,000,000 to 3, else
            // 4; for example 5,000,000 gives i = 500 and level 2. Zero or negative prices land in
            // level 1.
            val level = when {
                i < 300 -> 1

                i < 800 -> 2

                i < 1500 -> 3

                else -> 4
            }
            // Both storage and flow are set, so the level survives restarts and observers see it
            // before the ad slots refresh and onResult runs.
            CacheManager.crosswordConfigFlow.putInt(ecpmLevelKey, level)
            ecpmLevelFlow.value = level
            Logger.log(
                Decoder.lookup(
                    "",
                    ""
                ) + level
            )
            AdSlotManager.lazyInstance.refresh()
            onResult(level)
        } else {
            val builder = El.GetEcpmLevelReq.newBuilder()
                .setCommon(
                    CommonParamsBuilder.buildCommonParams()
                )
            val openid = userInfoFlow.value?.openid
            // On this path onResult goes to EcpmLevelRequest instead of being called here.
            val build = builder.setOpenid(openid ?: "").setPr(price).build()
            GlobalScope.launch {
                EcpmLevelRequest(build, onResult).invoke()
            }
        }
    }
}
