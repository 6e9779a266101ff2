package app.reward2

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.AdEvent
import app.amount.clampAmount
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.config2.FetchFlowFactory
import app.config2.typeTokenOf
import app.eventbus.EventBusCore
import app.eventbus.EventBusProvider
import ElviNex.TaskPositionReward
import app.events.TaskReward
import app.http.HttpClient
import app.log.Logger
import app.net.fetchFlow
import app.services.ServiceRegistry
import app.store.Store
import app.ralvito.CoinTasks
import app.text2.StringLookup.lookup
import app.time.AppContextHolder.appContext
import app.user.UserInfoManager
import app.walletevent.WalletEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object WalletManager {

    private var sdkReady = false

    private val rewardEnabledKey = lookup("", "")
    fun enableReward() {
        Store.instance().putBoolean(rewardEnabledKey, true)
    }

    val walletConfigsKey = lookup("", "")

    val dayKey = lookup("", "")
    private val adCountKey = lookup("", "")
    val countKey = lookup("", "")
    val taskCountKey = lookup("", "")

    private val lastUpdateTimeKey = lookup("", "")
    private val autoRefreshKey = lookup("", "")
    private val proxyEnabledKey=lookup("","")
    private val notifyKey=lookup("","")
    private val walletShownKey=lookup("","")
    private val bannerShownKey=lookup("","")



    private var walletConfigs2: List<CoinState>? = null


    fun disableAutoRefresh() {
        Store.instance().putBoolean(autoRefreshKey, false)
    }
    fun disableNotify() {
        Store.instance().putBoolean(notifyKey, false)
    }
    fun disableBanner() {
        Store.instance().putBoolean(bannerShownKey, false)
    }
    fun disableWallet() {
        Store.instance().putBoolean(walletShownKey, false)
    }
    fun setLastUpdateTime(time: Long) {
        Store.instance().putLong(lastUpdateTimeKey, time)
    }
    fun enableProxy() {
        Store.instance().putBoolean(proxyEnabledKey, true)

    }
    fun setWalletConfigs(config: List<CoinState>?) {
        walletConfigs2 = config
    }

    fun isRewardEnabled():Boolean{

        return Store.instance().getBoolean(rewardEnabledKey, false)

    }
    fun isProxyEnabled():Boolean{

        return Store.instance().getBoolean(proxyEnabledKey, false)

    }
    fun isAutoRefreshEnabled():Boolean{

        return Store.instance().getBoolean(autoRefreshKey, true)


    }
    fun isNotifyEnabled():Boolean{

        return Store.instance().getBoolean(notifyKey, true)

    }
    fun isBannerShown():Boolean{

        return Store.instance().getBoolean(bannerShownKey, true)

    }
    fun isWalletShown():Boolean{

        return Store.instance().getBoolean(walletShownKey, true)

    }


    fun getLastUpdateTime(): Long {
        return Store.instance().getLong(lastUpdateTimeKey, 0)

    }


    fun getWalletConfigs(): List<CoinState>? {

        return walletConfigs2
    }


    private val adCountFlow = MutableStateFlow(
        Store.instance().getInt(lookup("", ""), 0)
    )
    private val amountFlow = MutableStateFlow(
        Store.instance().getInt(lookup("", ""), 0)

    )
    private val balanceFlow = MutableStateFlow(
        Store.instance().getInt(lookup("", ""), 0)
    )


    private var initialized =AtomicBoolean(false)

    fun refreshAdCount() {
        Store.instance().putInt(
            adCountKey,

            (getAdCount() - 5).coerceAtLeast(0)
        )


    }

    fun getWalletConfig(): CoinState? {
        return walletConfigs2?.first()
    }

    fun adCountFlow(): MutableStateFlow<Int> = adCountFlow

    fun withdrawAll(callback: WithdrawErrorListener?) {
        val packageManager = appContext!!.packageManager
        val packageInfo = packageManager.getPackageInfo(appContext!!.packageName, 0)

        val finalReq = PrePayAll.PrePayAllReq.newBuilder().setCommon(
            CommonParamsBuilder.buildCommonParams()
        ).setOpenid(UserInfoManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(
                1
            ).setAmount(
                CoinTasks.clampAmount(
                    amountFlow.value.toFloat()
                ).times(
                    10000f
                ).toInt()
            ).setDesc(
                appContext!!.resources.getString(
                    packageInfo.applicationInfo.labelRes
                ) + lookup("", "")
            ).setPayMode(1).setAdCnt(getAdCount())
            .build()

        ProcessLifecycleOwner.get().lifecycleScope.launch {

            val typeToken = typeTokenOf(Response.CommonResponse::class.java)
            FetchFlowFactory.createFetchFlow(
                "",
                "",
                typeToken,
                ApiRequestSigner.createRequest(lookup("", ""), finalReq),
                typeToken
            ).collect { response ->
                if (response.code==0){
                    callback?.getStatus(1,1)
                }else{
                    callback?.getStatus(0,response.code)
                }

            }
        }


    }

    fun getDefaultCount(): Int {
        return 5
    }

    fun getAdCount(): Int {

        return Store.instance().getInt(adCountKey, 0)
    }

    fun getAmountFlow(): MutableStateFlow<Int> {
        return amountFlow
    }


    fun getBalanceFlow(): MutableStateFlow<Int> {
        return balanceFlow
    }

    fun getTasks(): List<WithdrawItem> {

        val flag = getWalletConfig()?.additional?.flag
        return arrayListOf(
            WithdrawItem(
                0,
                100,
                100,
                flag,
                1,
                getWalletConfig()?.additional?.loginDay ?: 5,
                true, false, false, false
            ),
            WithdrawItem(
                0,
                500,
                500,
                flag, 1, getWalletConfig()?.additional?.loginDay ?: 5,
                true, false, false, false
            ),
            WithdrawItem(
                0,
                1000,
                1000,
                flag, 1, getWalletConfig()?.additional?.loginDay ?: 5,
                true, false, false, false
            )
        )

    }

    fun startTasks() {
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {

            reportUserInfo()
        }
        Logger.log(lookup("", ""))

        ProcessLifecycleOwner.get().lifecycleScope.launch {

            reportWalletEvent()
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {

            fetchPaymentPolicy()
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {

            reportLocalCash(amountFlow.value)
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {

            adCountFlow.value = getAdCount()
        }

        EventBusProvider.getViewModel(EventBusCore::class.java).observeEvent(
            ProcessLifecycleOwner.get(),
            TaskPositionReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { }
        EventBusProvider.getViewModel(EventBusCore::class.java).observeEvent(
            ProcessLifecycleOwner.get(),
            TaskReward::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { }


        EventBusProvider.getViewModel(EventBusCore::class.java).observeEvent(
            ProcessLifecycleOwner.get(),
            AdEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false
        ) { }


    }


    suspend fun reportWalletEvent() {
        val request = CommonParamsBuilder.buildCommonParams()

        val finalReq =
            WalletEvent.WalletEventReq.newBuilder().setCommon(
                request
            ).build()

        val flow = ApiRequestSigner.createRequest(
            lookup("", ""), finalReq
        )

        val typeToken = typeTokenOf(Response.CommonResponse::class.java)
        FetchFlowFactory.createFetchFlow(
            "",
            "",
            typeToken,
            flow,
            typeToken
        ).catch { }
            .collect { }
    }


    /**
     * 提现操作
     */
    fun withdrawItem(walletItemData: WithdrawItem, callback: WithdrawCallback2?) {

        val packageManager = appContext!!.packageManager
        val packageInfo = packageManager.getPackageInfo(appContext!!.packageName, 0)


        val finalReq =
            PrePay.PrePayReq.newBuilder().setCommon(CommonParamsBuilder.buildCommonParams())
                .setOpenid(UserInfoManager.userInfoFlow.value?.openid ?: "")
                .setWithdrawalType(1)
                .setFlag(walletItemData.flag)
                .setAmount(
                    walletItemData.cash.times(
                        CoinTasks.getRate().get()
                    ).toInt()
                )
                .setGoldAmount(
                    walletItemData.cash.times(
                        CoinTasks.getRate().get()
                    ).div(
                        10000f
                    ).toInt()
                )
                .setTaskId(lookup("", ""))
                .setDesc(
                    appContext!!.resources.getString(
                        packageInfo.applicationInfo.labelRes
                    ) + lookup("", "")
                )
                .setPayMode(1).build()





        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val typeToken = typeTokenOf(Response.CommonResponse::class.java)
            FetchFlowFactory.createFetchFlow(
                "",
                "",
                typeToken,
                ApiRequestSigner.createRequest(lookup("", ""), finalReq),
                typeToken
            ).catch { }
                .collect { response ->
                    callback?.onWithdrawStatus(
                        status = if (response.code == 0) 1 else 0,
                        walletItemData = walletItemData
                    )
                }
        }

    }


    fun isSdkReady(): Boolean {
        return sdkReady
    }

    fun markSdkReady() {
        sdkReady = true
    }

    fun markSdkNotReady() {
        sdkReady = false
    }

    suspend fun fetchPaymentPolicy(callback: ResultCallback? = null) {

        val finalReq =
            GetPaymentPolicy.GetPaymentPolicyReq.newBuilder().setCommon(
                CommonParamsBuilder.buildCommonParams()
            ).setOpenid(UserInfoManager.userInfoFlow.value?.openid ?: "")
                .setTaskId(lookup("", ""))
                .setType(3).build()


        val flow = ApiRequestSigner.createRequest(
            lookup("", ""),
            finalReq
        )

        val typeToken = typeTokenOf(Response.CommonResponse::class.java)
        FetchFlowFactory.createFetchFlow(
            "",
            "",
            typeToken,
            flow,
            typeToken
        ).catch { }
            .collect { response ->
                callback?.onResult(response)
            }
    }

    fun getInitialized(): AtomicBoolean {
        return initialized
    }

    fun setInitialized(value: AtomicBoolean) {
        initialized = value
    }


    suspend fun reportUserInfo() {
        val jsonMetadata = JSONObject()
        jsonMetadata.put(lookup("", ""), appContext!!.packageName)
        jsonMetadata.put(lookup("", ""), UserInfoManager.userInfoFlow.value?.openid ?: "")
        jsonMetadata.put(lookup("", ""), ServiceRegistry.getInstance().deviceHelper().getDeviceId())

        val request = HttpClient.instance.newRequest(lookup("", ""))
            .addParam(lookup("", ""), appContext!!.packageName)
            .addParam(lookup("", ""), UserInfoManager.userInfoFlow.value?.openid ?: "")
            .addParam(lookup("", ""), ServiceRegistry.getInstance().deviceHelper().getDeviceId())

        fetchFlow(request, typeTokenOf(String::class.java)).collect { }


    }


    suspend fun reportLocalCash(localCash: Int) {
        val jsonMetadata = JSONObject()
        jsonMetadata.put(lookup("", ""), appContext!!.packageName)
        jsonMetadata.put(lookup("", ""), UserInfoManager.userInfoFlow.value?.openid ?: "")
        jsonMetadata.put(lookup("", ""), ServiceRegistry.getInstance().deviceHelper().getDeviceId())
        jsonMetadata.put(lookup("", ""), JSONObject().put(lookup("", ""), localCash).toString())

        val request = HttpClient.instance.newRequest(lookup("", ""))
            .addParam(lookup("", ""), appContext!!.packageName)
            .addParam(lookup("", ""), UserInfoManager.userInfoFlow.value?.openid ?: "")
            .addParam(lookup("", ""), ServiceRegistry.getInstance().deviceHelper().getDeviceId())
            .addParam(lookup("", ""), JSONObject().put(lookup("", ""), localCash).toString())

        fetchFlow(request, typeTokenOf(String::class.java)).collect { }


    }


}
