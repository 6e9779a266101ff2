/*
 * Holds the reward wallet's process-wide state: flags and counters persisted in Store, plus three
 * MutableStateFlows (ad count, coin amount, balance) that are seeded from Store when the object is
 * first touched. startTasks runs its work once, guarded by an AtomicBoolean. That work launches
 * the user and cash reports, the payment-policy fetch, a wallet refresh and a collector that
 * writes every amountFlow value back to Store, all on the process lifecycle scope. It then
 * subscribes to task reward events on the event bus. Withdrawals build protobuf requests from the
 * common params, the openid and the app label, send them through FetchFlowFactory and hand the
 * outcome to a callback. The many aliases near the end forward to the same few members.
 */
package app.reward2

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.core.app.proto.Response.CommonResponse
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.events.AdEvent
import app.amount.clampAmount
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.config2.FetchFlowFactory
import app.config2.typeTokenOf
import app.eventbus.EventBusCore
import app.eventbus.EventBusProvider
import ElviNex.TaskPositionReward
import ElviNex.TaskReward
import app.http.HttpClient
import app.log.Logger
import app.net.fetchFlow
import app.services.ServiceRegistry
import app.store.Store
import app.ralvito.CoinTasks
import app.ralvito.TaskManagerImpl
import app.text2.StringLookup.lookup
import app.proto.ContentProto.ContentMessage
import app.time.AppContextHolder.appContext
import app.user.UserInfoManager
import app.walletevent.WalletEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One instance for the whole process; instance and DEFAULT both return the object itself.
 */
object WalletManager {
    val instance get() = this


    /**
     * Kept only in memory, so it is false at every process start until markSdkReady sets it.
     */
    private var sdkReady = false

    /**
     * Each key is resolved through lookup once, at object init; the flags behind these keys live
     * in Store and so survive restarts.
     */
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



    /**
     * In memory only: it stays null until setWalletConfigs is called and is lost when the process
     * ends.
     */
    private var walletConfigs2: List<CoinState>? = null


    /**
     * The disable calls write false; the matching getters below default to true, so each of these
     * features counts as on until its disable call.
     */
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

    /**
     * Reward and proxy default to false when never written, unlike the flags below that default to
     * true.
     */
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
    /** Whether the feature pages bring up the ad dialog on each return (BaseBindingFragment.onResume); nothing sets it. */
    var isWalletEnabled = false


    /**
     * Returns 0 when no update time has ever been stored.
     */
    fun getLastUpdateTime(): Long {
        return Store.instance().getLong(lastUpdateTimeKey, 0)

    }


    fun getWalletConfigs(): List<CoinState>? {

        return walletConfigs2
    }


    /**
     * Seeded from Store at init; startTasks later overwrites it with getAdCount(), which reads
     * adCountKey.
     */
    private val adCountFlow = MutableStateFlow(
        Store.instance().getInt(lookup("", ""), 0)
    )
    private val amountKey = lookup("", "")
    /**
     * Seeded from amountKey; the collector launched in startTasks writes each new value back to
     * the same key, so the last amount survives a restart.
     */
    val amountFlow = MutableStateFlow(
        Store.instance().getInt(amountKey, 0)

    )
    /**
     * Seeded from Store; withdrawAll adds one per successful withdrawal and persists the result.
     */
    val balanceFlow = MutableStateFlow(
        Store.instance().getInt(lookup("", ""), 0)
    )


    /**
     * Declared var so setInitialized can swap in a fresh AtomicBoolean; startTasks flips it with
     * compareAndSet.
     */
    private var initialized =AtomicBoolean(false)

    /**
     * Subtracts 5 from the stored count with a floor of 0: 7 becomes 2 and 3 becomes 0. Only Store
     * is written here; adCountFlow is left unchanged.
     */
    fun refreshAdCount() {
        Store.instance().putInt(
            adCountKey,

            (getAdCount() - 5).coerceAtLeast(0)
        )


    }

    /**
     * Returns null when no configs were set; first() throws NoSuchElementException if an empty
     * list was set.
     */
    fun getWalletConfig(): CoinState? {
        return walletConfigs2?.first()
    }

    fun adCountFlow(): MutableStateFlow<Int> = adCountFlow

    /**
     * The request is built on the caller's thread before launching, so the amount is a snapshot
     * taken at call time. The amount is clampAmount(amountFlow.value) times 10000, truncated; a
     * clamped 0.3 becomes 3000. appContext!! throws if the context holder is still empty.
     */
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

        // Runs on the process lifecycle scope, so it outlives the calling screen; the callback
        // fires from that coroutine.
        ProcessLifecycleOwner.get().lifecycleScope.launch {

            val typeToken = typeTokenOf(Response.CommonResponse::class.java)
            FetchFlowFactory.createFetchFlow(
                "",
                "",
                typeToken,
                ApiRequestSigner.createRequest(lookup("", ""), finalReq),
                typeToken
            ).catch {
                // Transport or parse failures upstream report FAILED with a looked-up message;
                // onWithdrawError is also the channel used for success.
                callback?.onWithdrawError(WithdrawErrorCode.FAILED, lookup("", ""))
            }.collect { response ->
                // Both 200 and 600076 are handled as success
                if (response.code == 200 || response.code == 600076) {
                    // On success the balance grows by one per withdrawal, not by the amount, and
                    // is persisted. User counts are cleared, the old amount is logged, then the
                    // amount is reset to 0; the startTasks collector, if running, stores that 0.
                    balanceFlow.value += 1
                    Store.instance().putInt(lookup("", ""), balanceFlow.value)
                    UserInfoManager.clearCount()
                    Logger.write(lookup("", "") + amountFlow.value)
                    amountFlow.value = 0
                    callback?.onWithdrawError(WithdrawErrorCode.SUCCESS, lookup("", ""))
                } else {
                    // Any other code passes the server's own msg through as the failure text.
                    callback?.onWithdrawError(WithdrawErrorCode.FAILED, response.msg)
                }
            }
        }


    }

    /**
     * Fixed at 5, the same step refreshAdCount subtracts.
     */
    fun getDefaultCount(): Int {
        return 5
    }

    fun getAdCount(): Int {

        return Store.instance().getInt(adCountKey, 0)
    }


    /**
     * Builds three items that differ only in their second and third arguments (100, 500, 1000).
     * Flag and login day come from the first wallet config, with login day 5 when no config is
     * set.
     */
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

    /**
     * A second call returns at once; only the first caller does the work below. Each job gets its
     * own coroutine, so a slow request does not hold up the others, and their completion order is
     * not fixed.
     */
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

            // Reads amountFlow when this coroutine starts, usually still the Store-seeded value,
            // since refreshWallet may overwrite it later.
            reportLocalCash(amountFlow.value)
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // This collector never completes, so every amount change from withdrawals or refreshes
            // is persisted for the life of the process.
            amountFlow.collect { Store.instance().putInt(amountKey, it) }
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // The wallet is refreshed from the server only while TaskManagerImpl reports the task
            // as not finished.
            if (!TaskManagerImpl.isTaskFinished()) {
                refreshWallet()
            }
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            collectBalanceFlow()
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {

            // Syncs the flow with the Store counter, which refreshAdCount may have lowered
            // earlier.
            adCountFlow.value = getAdCount()
        }

        // Event handlers run on Dispatchers.Main.immediate while the process lifecycle is at least
        // STARTED; each TaskPositionReward is passed to BumpCounterLambda.
        EventBusProvider.getViewModel(EventBusCore::class.java).observeEvent(
            ProcessLifecycleOwner.get(),
            TaskPositionReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { position: TaskPositionReward ->
            BumpCounterLambda(position)
        }
        // TaskReward events take the same route, through TaskRewardLambda.
        EventBusProvider.getViewModel(EventBusCore::class.java).observeEvent(
            ProcessLifecycleOwner.get(),
            TaskReward::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { reward: TaskReward ->
            TaskRewardLambda(reward)
        }


        EventBusProvider.getViewModel(EventBusCore::class.java).observeEvent(
            ProcessLifecycleOwner.get(),
            AdEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false
        ) { _: AdEvent -> }


    }


    /**
     * Fire-and-forget: the empty catch drops failures and the empty collect ignores the response.
     */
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
    fun withdrawItem(walletItemData: WithdrawItem, callback: WithdrawCallback?) {

        // The amount is cash times CoinTasks.progress, and the gold amount is that product divided
        // by 10000, both truncated; cash 100 with progress 5000 gives 500000 and 50. Only code 200
        // counts as success here, while withdrawAll also accepts 600076. Either way, the item is
        // handed back with the result.
        val packageManager = appContext!!.packageManager
        val packageInfo = packageManager.getPackageInfo(appContext!!.packageName, 0)


        val finalReq =
            PrePay.PrePayReq.newBuilder().setCommon(CommonParamsBuilder.buildCommonParams())
                .setOpenid(UserInfoManager.userInfoFlow.value?.openid ?: "")
                .setWithdrawalType(1)
                .setFlag(walletItemData.flag)
                .setAmount(
                    walletItemData.cash.times(
                        CoinTasks.progress
                    ).toInt()
                )
                .setGoldAmount(
                    walletItemData.cash.times(
                        CoinTasks.progress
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
            ).catch { callback?.onResult(WithdrawErrorCode.FAILED, walletItemData) }
                .collect { response ->
                    callback?.onResult(
                        if (response.code == 200) WithdrawErrorCode.SUCCESS else WithdrawErrorCode.FAILED,
                        walletItemData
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

    /**
     * Called by startTasks without a callback. catch covers only upstream errors, so an exception
     * thrown by saveContent inside collect leaves this function instead of reaching onFailed.
     */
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
        ).catch { callback?.onFailed() }
            .collect { response ->
                if (response.code == 200) {
                    saveContent(response)
                    callback?.onSuccess()
                } else {
                    callback?.onFailed()
                }
            }
    }

    /**
     * The response's data holds bytes that are parsed as a ContentMessage. Null or empty content
     * stores nothing. decodeBase64 yields null for text that isn't valid Base64, and that null is
     * passed to both putString and parseList.
     */
    private fun saveContent(response: CommonResponse) {
        val content = ContentMessage.parseFrom(response.data.value.toByteArray()).content
        if (!content.isNullOrEmpty()) {
            // The content arrives as Base64-encoded UTF-8 text
            val stringDecoded = content.decodeBase64()?.utf8()
            Store.instance().putString(lookup("", ""), stringDecoded)
            parseList(stringDecoded)
        }
    }

    /**
     * Exposes the startTasks guard; passing AtomicBoolean(false) to setInitialized lets startTasks
     * run its setup again.
     */
    fun getInitialized(): AtomicBoolean {
        return initialized
    }

    fun setInitialized(value: AtomicBoolean) {
        initialized = value
    }


    /** Reads the coins the server holds for this user into [amountFlow]. */
    suspend fun refreshWallet(scope: CoroutineScope? = null) {
        // Sends the package name, the openid (empty when no user is loaded) and the device id as
        // request params.
        val request = HttpClient.instance.newRequest(lookup("", ""))
            .addParam(lookup("", ""), appContext!!.packageName)
            .addParam(lookup("", ""), UserInfoManager.userInfoFlow.value?.openid ?: "")
            .addParam(lookup("", ""), ServiceRegistry.getInstance().deviceHelper().getDeviceId())

        // Missing content sets the amount to 0, and the startTasks collector then persists that 0.
        // Malformed JSON or a missing key throws inside collect, where the upstream catch does not
        // apply.
        fetchFlow(request, typeTokenOf(String::class.java)).catch { }.collect { value ->
            val content = parseResponse(value)?.data?.content
            val jsonObject = content?.let { JSONObject(it) }
            amountFlow.value = jsonObject?.getInt(lookup("", "")) ?: 0
        }
    }

    /**
     * Sends the same three params as refreshWallet. Failures are swallowed and the response is
     * ignored.
     */
    suspend fun reportUserInfo() {
        val jsonMetadata = JSONObject()
        jsonMetadata.put(lookup("", ""), appContext!!.packageName)
        jsonMetadata.put(lookup("", ""), UserInfoManager.userInfoFlow.value?.openid ?: "")
        jsonMetadata.put(lookup("", ""), ServiceRegistry.getInstance().deviceHelper().getDeviceId())

        val request = HttpClient.instance.newRequest(lookup("", ""))
            .addParam(lookup("", ""), appContext!!.packageName)
            .addParam(lookup("", ""), UserInfoManager.userInfoFlow.value?.openid ?: "")
            .addParam(lookup("", ""), ServiceRegistry.getInstance().deviceHelper().getDeviceId())

        fetchFlow(request, typeTokenOf(String::class.java)).catch { }.collect { }


    }


    /**
     * Like reportUserInfo, with a fourth param: localCash wrapped in a one-field JSON object and
     * sent as its string form.
     */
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

        fetchFlow(request, typeTokenOf(String::class.java)).catch { }.collect { }


    }


    // The names the wallet screens read the members above by
    val coinFlow get() = amountFlow
    /**
     * Every flow alias returns amountFlow itself, so a write through any of them changes the one
     * shared amount.
     */
    val cashFlow get() = amountFlow
    val thresholdFlow get() = amountFlow
    val remainFlow get() = amountFlow
    val coinLimitLazy get() = amountFlow
    val coinLimit get() = amountFlow
    val balance get() = amountFlow
    val DEFAULT get() = this

    /**
     * Each config alias returns the first wallet config, with the same null and empty-list
     * behaviour as getWalletConfig.
     */
    fun getPrimaryConfig() = getWalletConfig()
    @get:JvmName("primaryConfigValue")
    val primaryConfig get() = getWalletConfig()
    fun currentWallet() = getWalletConfig()
    fun currentCoin() = getWalletConfig()
    fun getTaskState() = getWalletConfig()

    /**
     * Each count alias reads Store on every call rather than adCountFlow, so it reflects
     * refreshAdCount at once.
     */
    fun getTaskProgress() = getAdCount()
    fun getTaskCount() = getAdCount()
    fun getViewedCount() = getAdCount()
    fun getDayCount() = getAdCount()
    fun getDailyCount() = getAdCount()
    fun getCount() = getAdCount()
    fun getCompletedCount() = getAdCount()
    fun completedCount() = getAdCount()
    val sessionCount get() = getAdCount()

    /**
     * Marking something shown calls the matching disable, so isBannerShown or isWalletShown
     * returns false afterwards.
     */
    fun markEmpowerShown() = disableBanner()
    fun markBannerShown() = disableBanner()
    fun markSheetShown() = disableWallet()
    fun markWalletShown() = disableWallet()
    /**
     * Both widget-pin calls set the reward flag that isRewardEnabled reads.
     */
    fun onWidgetPinRequested() = enableReward()
    fun markWidgetPinRequested() = enableReward()
    /**
     * canShowGuide reads the notify flag and isAdShown reads the proxy flag, with their defaults
     * of true and false.
     */
    fun canShowGuide() = isNotifyEnabled()
    fun isAdShown() = isProxyEnabled()
    val isReady get() = sdkReady

    /**
     * Same as withdrawAll, including the snapshot of amountFlow taken at call time.
     */
    fun withdraw(callback: WithdrawErrorListener?) = withdrawAll(callback)

    /** Set when the user leaves for the system settings; the wallet shows its withdraw sheet on return. */
    var pendingWithdrawSheet = false
    /**
     * All three names delegate to pendingWithdrawSheet, so setting any one sets the others as
     * well.
     */
    var pendingIntro by ::pendingWithdrawSheet
    var dialogDismissed by ::pendingWithdrawSheet
    var consentShown by ::pendingWithdrawSheet

    // balanceFlow's collector (WalletManager.kt's): each new balance refreshes the wallet
    object RetryTrigger : kotlinx.coroutines.flow.FlowCollector<Int> {

        /**
         * The emitted value is ignored; each emission triggers a full refreshWallet with no scope.
         */
        suspend fun triggerRetry(value: Int) {
            WalletManager.refreshWallet()
        }

        /**
         * Each value the collector receives goes straight to triggerRetry, one server refresh per
         * emission.
         */
        override suspend fun emit(value: Int) {
            triggerRetry(value)
        }
    }
}
