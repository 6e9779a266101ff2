/*
 * Shows a full-screen withdraw dialog: the coin balance converted by the store rate, a two-column
 * grid of withdraw tiers fed by a database flow, and a reward button that leads to an empower
 * prompt, a redeem dialog backed by a reward ad, a task-reporting reward ad, or a withdraw sheet.
 * Setup in onViewReady subscribes to auth results, balance changes and task-reward events, then
 * either opens a pending withdraw sheet or shows an opening reward ad after two seconds. Ad
 * outcomes return through the nested listener classes, which call back into the fragment to clear
 * loading state, show hints or open the sheet. Shared state lives in WalletManager flags and flows
 * and in the adapter's selectedPosition, where -1 means no tier is chosen.
 */
package app.reward2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.display.ScreenUtils
import app.events.AdEvent
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.ralvito.AppServices
import app.time.EventNames
import app.time.roundDouble
import app.analytics.Analytics
import app.config2.ActivityCallback
import app.config2.BaseBindingDialog
import app.config2.BaseDialogActivity
import app.config2.GridSpacingItemDecoration
import app.eventbus.EventBusCore
import app.eventbus.EventBusProvider
import app.loading.LoadingDialog
import app.loading.binding.CoinRewardBinding
import app.logging.ToastHelper
import app.sound.RawSoundPlayer
import ElviNex.TaskPositionReward
import app.ralvito.TaskStore
import app.text2.StringLookup
import DallaRex.DialogCallbacks
import app.user.UserStore
import views.ToastStyle
import app.time.setGone
import app.time.setVisible
import app.time.windowFocusFlow
import app.wallet.withdraw.WithdrawSheet
import app.web.WebPageActivity
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 提现弹窗：展示金币余额与提现选项，并处理广告与提现流程。
 */
class CoinRewardFragment : BaseBindingDialog<CoinRewardBinding>(), ItemWithdrawCallback, DialogCallbacks {
    /**
     * Gives code outside the class access to an instance's view binding.
     */
    companion object {
        fun getBindingOf(fragment: CoinRewardFragment) = fragment.binding
    }

    /**
     * Stays null until onViewReady runs. If it is still null, requestPinWidget's support check
     * fails and nothing is pinned.
     */
    var appWidgetManager: AppWidgetManager? = null

    // Cleared when the sign-in prompt after a refused empower is cancelled (DialogCallbackInner)
    var loading: Boolean = false
    
    // 广告加载等待弹窗
    val rewardDialog: LoadingDialog by lazy {
        // Created lazily on first access. In this class it is only dismissed, from the opening
        // ad's no-fill and ad-loaded callbacks.
        LoadingDialog()
    }
    
    // 提现项列表适配器
    val adapter: WalletListAdapter by lazy {
        // Lazy, so first access must happen while the fragment is attached because requireActivity
        // is called. Passing this as the ItemWithdrawCallback routes tier taps to onItemWithdraw.
        WalletListAdapter(requireActivity(), this)
    }

    /**
     * Passing false leaves attaching the inflated view to the caller instead of the container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardBinding = CoinRewardBinding.inflate(inflater, container, false)

    /**
     * The screen name comes from StringLookup, like every user-facing key in this class.
     */
    override fun getScreenName(): String = StringLookup.lookup("", "")

    // 全屏布局
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Zero dim leaves the content behind the full-screen window undarkened.
     */
    override fun getDimAmount(): Float = 0f

    /**
     * 初始化视图与事件绑定。
     */
    override fun onViewReady() {
        // Cached for requestPinWidget, which reads isRequestPinAppWidgetSupported from it.
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())

        // Each time the ad container's window loses focus, the collector waits 10 s (10 * 1000 ms)
        // and then dismisses. The delay runs inside collect, so regaining focus during those 10 s
        // does not cancel the dismissal.
        lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow()?.collect {
                if (!it) {
                    delay(10 * 1000)
                    dismiss()
                }
            }
        }

        // 预加载广告
        AdManager2.instance.preloadAd(2000)

        // 事件绑定
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.helpButton.setOnClickListener { onHelpClicked(it) }
        binding.historyButton.setOnClickListener { onHistoryClicked(it) }

        // 订阅登录结果事件
        EventBusProvider.get(EventBusCore::class.java).observeEvent(
            this, AuthResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { result: AuthResult ->
            WeChatLoginHelper.handleAuthResult(requireActivity() as BaseDialogActivity, result,
                DialogActionListener(this)
            )
        }

        // 金币余额变化时刷新显示
        lifecycleScope.launchWhenCreated {
            // Each balance emission is shown divided by the coin rate as a float. For example,
            // 12345 coins at a rate of 10000 shows 1.2345. launchWhenCreated pauses collection
            // while the lifecycle is below CREATED.
            WalletManager.amountFlow.collect { amount ->
                binding.balanceText.text = (amount.toFloat() / TaskStore.coinStore().getRate()).toString()
            }
        }

        // Sets the text at once from the flow's current value, so the balance is right before the
        // collector above first runs.
        binding.balanceText.text = (WalletManager.amountFlow.value.toFloat() / TaskStore.coinStore().getRate()).toString()

        // 列表加载逻辑
        lifecycleScope.launchWhenCreated {
            // Every database emission replaces the adapter's items, so the grid always mirrors the
            // stored withdraw tiers.
            AppDatabase.instance.withdrawItemDao().observeAll().collect { items ->
                adapter.updateItems(items, true)
            }
        }

        // This may be the adapter's first access, which creates it here.
        binding.recyclerView.adapter = adapter

        // 设置 RecyclerView 的网格间距
        val spacing = resources.getDimension(R.dimen.grid_spacing).toInt()
        // Two spans with equal horizontal and vertical spacing from grid_spacing. includeEdge
        // false adds no spacing on the outer edges.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 2,
                xSpacing = spacing,
                ySpacing = spacing,
                includeEdge = false
            )
        )

        // 提现动作
        binding.rewardButton.setOnClickListener { onRewardClicked(it) }

        // 有待弹出的提现面板时直接展示，否则延迟加载广告
        if (WalletManager.pendingWithdrawSheet) {
            // The pending flag is consumed: the sheet opens, then the flag is cleared, so one
            // request opens one sheet.
            showWithdrawSheet()
            WalletManager.pendingWithdrawSheet = false
        } else {
            // Without a pending sheet, the opening reward ad is requested after 2000 ms. Passing
            // false makes AdCallback apply its region and threshold checks before opening the
            // sheet.
            lifecycleScope.launch {
                delay(2000)
                showRewardAd2(false)
            }
        }
        
        // Decides once, at setup, whether the day-progress group is visible.
        refreshProgress()
        
        // 金币奖励事件触发动画
        EventBusProvider.get(EventBusCore::class.java).observeEvent(
            this, TaskPositionReward::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event: TaskPositionReward ->
            lifecycleScope.launch {
                // Plays the animation with the event's reward. WithdrawResultListener posts
                // TaskPositionReward("", 0), which also lands here with 0 coins.
                launchCoinAnimation(event.taskReward)
            }
        }
    }

    /**
     * 请求将桌面小部件固定到桌面
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        // Identifies ClockWidgetProvider as the widget to pin.
        val myProvider = ComponentName(requireActivity(), ClockWidgetProvider::class.java)
        // Proceeds only when the launcher supports pin requests. enableReward runs as soon as the
        // request is sent, without waiting for the user to accept the pin.
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(requireActivity()).requestPinAppWidget(myProvider, null, null)
            WalletManager.enableReward()
        }
    }

    /**
     * 播放金币动画
     */
    fun launchCoinAnimation(coinNum: Int) {
        // Waits for RESUMED, then posts to the host view's queue. If the host has no parent by
        // then, nothing is shown.
        lifecycleScope.launchWhenResumed {
            binding.coinAnimHost.post {
                if (binding.coinAnimHost.parent == null) return@post
                val manager = requireActivity().supportFragmentManager
                // Shows a coin-task dialog built for this coin count through the activity's
                // fragment manager, not the dialog's child manager.
                DialogHelper.showDialog("", "", manager, "", "", DialogHelper.createCoinTaskFragment(coinNum), manager)
            }
        }
    }

    /**
     * 刷新进度显示
     */
    fun refreshProgress() {
        // When the proxy check passes, the bar shows UserStore's day count out of 7. A count of 3
        // fills 3/7, and a ProgressBar clamps counts above 7 to full.
        if (WalletManager.isProxyEnabled()) {
            binding.progressGroup.setVisible()
            val progress = binding.progressBar
            with(progress) {
                max = 7
                this.progress = UserStore.getDayCount()
                binding.countText.text = UserStore.getDayCount().toString()
            }

            // The pin-widget button gets its listener only while the progress group is visible.
            binding.pinWidgetButton.setOnClickListener { onPinWidgetClicked(it) }
        } else {
            binding.progressGroup.setGone()
        }
    }

    /**
     * 弹出提现面板挑选要提现的金额选项
     */
    fun showWithdrawSheet() {
        // When isWalletShown() is true, the sound plays and markSheetShown is recorded before the
        // sheet dialog is built.
        if (WalletManager.isWalletShown()) {
            RawSoundPlayer.play(R.raw.sound_withdraw)
            WalletManager.markSheetShown()
        }

        val reward2 = RewardAdDialog()
        val bundle = Bundle()
        // The primary config is passed as JSON under a looked-up key. If there is no config, the
        // nullable toString() stores the text "null".
        bundle.putString(StringLookup.lookup("", ""), WalletManager.getPrimaryConfig()?.let { PageJsonMapper.itemToJson(it) }.toString())
        reward2.arguments = bundle
        reward2.rewardListener = object : WalletItemCallback {
                override fun onWalletItem(walletItemData: CoinState?) {
                    // The redeem route needs three things: the config's coin value at most the
                    // coinFlow value, a remain above 0, and withdrawable true. For example, coin
                    // 500 with 600 in coinFlow and remain 1 goes to showRedeemDialog.
                    val enoughCoin = WalletManager.getPrimaryConfig()?.let { it.coin <= WalletManager.coinFlow.value } == true
                    if (enoughCoin && (WalletManager.getPrimaryConfig()?.remain ?: 0) > 0 &&
                        WalletManager.getPrimaryConfig()?.additional?.withdrawable == true
                    ) {
                        showRedeemDialog()
                        return
                    }
                    // Otherwise the withdraw sheet opens in the dialog's child fragment manager
                    // for the selected tier, or for the first tier when selectedPosition is -1.
                    WithdrawSheet.launcher.launch(
                        reward2.childFragmentManager,
                        adapter.items[if (adapter.selectedPosition != -1) adapter.selectedPosition else 0]
                    )
                }
            }
        reward2.activityCallback = object : ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    // Dismisses the sheet dialog whenever its activity callback reports an
                    // attached activity.
                    reward2.dismissAllowingStateLoss()
                }
            }
        reward2.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
    }

    /**
     * 加载并展示奖励广告
     */
    private fun showRewardAd2(show: Boolean) {
        // On the platform matching the looked-up name, type 1022 is used when auto refresh is
        // enabled, and auto refresh is then turned off. So 1022 is requested at most once until it
        // is re-enabled. Every other case uses 1020.
        val type = if (DialogHelper.getPlatform() == StringLookup.lookup("", "")) {
            with(WalletManager) {
                val adType = if (isAutoRefreshEnabled()) 1022 else 1020
                disableAutoRefresh()
                adType
            }
        } else 1020

        AdManager2.instance.requestAds(type, listener = object :
                AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // On load, slot 1020 is preloaded for the next request, and this ad is shown
                    // in adContainer.
                    AdManager2.instance.preloadAd(1020)
                    adFlyweight.show(requireActivity(), binding.adContainer,
                        AdCallback(this@CoinRewardFragment, show)
                    )
                }

                override fun onNoAd() {
                    // With no fill, the loading dialog is dismissed so it does not linger.
                    rewardDialog.dismissAllowingStateLoss()
                }
            }, scope = lifecycleScope)
    }

    /**
     * 加载并展示广告，结束后隐藏加载状态。
     */
    fun showAdThenPrompt() {
        Analytics.sendEvent(StringLookup.lookup("", ""))
        // Host state is set to neutral while loading. Both the loaded and the no-ad paths call
        // callHostAffirm afterwards.
        callHostNeutral()
        AdManager2.instance.requestAds(2000, listener = object :
                AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // The activity is captured before callHostAffirm and handed to
                    // AdRewardCallback, which uses it for screen sizing.
                    val activity = requireActivity()
                    callHostAffirm()
                    adFlyweight.show(activity, binding.adContainer,
                        AdRewardCallback(this@CoinRewardFragment, activity)
                    )
                }

                override fun onNoAd() {
                    callHostAffirm()
                    // The no-fill case affirms the host and shows a toast instead of an ad.
                    ToastHelper.show("", "", ToastStyle)
                }
            }, scope = lifecycleScope)
    }
    
    // 首次兑换时展示引导弹窗并加载广告，否则弹出授权框
    fun showRedeemDialog() {
        Analytics.sendEvent(StringLookup.lookup("", ""))
        // Logged-in users get a hint and a CoinSpinnerDialog. Its attach callback reports an event
        // and requests a 2000 ad shown with WalletAdLoadListener.
        if (UserStore.isLoggedIn()) {
            showHint(StringLookup.lookup("", ""))
            val callback = object : ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    Analytics.reportEvent(StringLookup.lookup("", ""))
                    AdManager2.instance.requestAds(2000, listener = object :
                            AdLoadListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                adFlyweight.show(requireActivity(), binding.adContainer,
                                    WalletAdLoadListener(this@CoinRewardFragment)
                                )
                            }

                            // No fill is ignored here, so the spinner dialog stays as it is.
                            override fun onNoAd() {}
                        }, scope = lifecycleScope)
                }
            }
            val redeemDialog: BaseBindingDialog<*> = CoinSpinnerDialog()
            redeemDialog.activityCallback = callback
            redeemDialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
            // Preloads slot 2000 right after the dialog is shown, so the attach callback's request
            // can find a warm ad.
            AdManager2.instance.preloadAd(2000)
        } else {
            // Users who are not logged in get an EmpowerFragment. Confirming only dismisses it and
            // does not continue to the redeem flow.
            val empower = EmpowerFragment()
            empower.setOnEmpowerListener(object : EmpowerFragment.OnEmpowerListener {
                    override fun onEmpowerConfirmed() {
                        empower.dismiss()
                    }

                    override fun cancel() {}
                    fun onGuest() {}
                })
            empower.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
        }
    }

    fun onCloseClicked(view: View) {
        // dismissAllowingStateLoss also works after state has been saved, where dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    fun onHelpClicked(view: View) {
        WebPageActivity.launcher.open(requireActivity(), StringLookup.lookup("", ""))
    }

    fun onHistoryClicked(view: View) {
        startActivity(Intent(requireActivity(), WithdrawalRecordActivity::class.java))
    }

    fun onRewardClicked(view: View) {
        // selectedPosition -1 means no tier is selected, which ends in the toast below.
        if (adapter.selectedPosition != -1) {
            // While isBannerShown() is true, an empower prompt comes first. Confirm affirms host
            // state and dismisses, cancel cancels it, and markEmpowerShown is recorded after
            // showing.
            if (WalletManager.isBannerShown()) {
                RawSoundPlayer.play(R.raw.sound_empower)
                val reward2 = EmpowerFragment()
                reward2.setOnEmpowerListener(object : EmpowerFragment.OnEmpowerListener {
                        override fun onEmpowerConfirmed() {
                            callHostAffirm()
                            reward2.dismiss()
                        }

                        override fun cancel() {
                            callHostCancel()
                        }

                        fun onGuest() {
                            WeChatLoginHelper
                                .startLogin(requireActivity() as BaseDialogActivity)
                        }
                    })
                reward2.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
                WalletManager.markEmpowerShown()
            } else {
                // Guards against a stale selection after the database list shrinks.
                if (adapter.selectedPosition < adapter.items.size) {
                    // Real tiers, neither fake nor novice, redeem when amountFlow covers the
                    // tier's cash and flag is set.
                    if (!adapter.items[adapter.selectedPosition].fake && !adapter.items[adapter.selectedPosition].novice) {
                        if (WalletManager.amountFlow.value >= adapter.items[adapter.selectedPosition].cash && adapter.items[adapter.selectedPosition].flag != null) {
                            showRedeemDialog()
                        } else {
                            // When the balance falls short, a reward ad is shown instead. For
                            // example, 800 against a cash of 1000 goes here. DisplayCallback
                            // clears the neutral host state when the ad loads or fails.
                            callHostNeutral()
                            AdManager2.instance.requestAds(2000, listener = object :
                                    AdLoadListener {
                                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                        adFlyweight.show(requireActivity(), binding.adContainer,
                                            DisplayCallback(this@CoinRewardFragment)
                                        )
                                    }

                                    override fun onNoAd() {}
                                }, scope = lifecycleScope)
                        }
                    } else {
                        // Fake or novice tiers use the daily count. At 5 or more, the
                        // primary-config redeem check applies, otherwise the withdraw sheet opens.
                        // Below 5, for example at 3, the sheet dialog from showWithdrawSheet
                        // opens.
                        if (WalletManager.getDailyCount() >= 5) {
                            val enoughCoin = WalletManager.getPrimaryConfig()?.let { it.coin <= WalletManager.coinFlow.value } == true
                            if (enoughCoin && (WalletManager.getPrimaryConfig()?.remain ?: 0) > 0 &&
                                WalletManager.getPrimaryConfig()?.additional?.withdrawable == true
                            ) {
                                showRedeemDialog()
                                return
                            }
                            WithdrawSheet.launcher.launch(
                                requireActivity().supportFragmentManager,
                                adapter.items[adapter.selectedPosition]
                            )
                        } else {
                            showWithdrawSheet()
                        }
                    }
                }
            }
        } else {
            ToastHelper.show("", "", ToastStyle)
        }
    }

    fun onPinWidgetClicked(view: View) {
        // Runs on the process-wide scope, so the request is not tied to this dialog's lifecycle.
        // The SDK check matches the API 26 requirement on requestPinWidget.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestPinWidget()
            }
        }
    }

    // =========================== 回调监听 ===========================

    override fun onConfirm() {
        // Both confirm and cancel reset host state through callHostCancel. Cancel also shows a
        // toast.
        callHostCancel()
    }

    override fun onCancel() {
        callHostCancel()
        ToastHelper.show("", "", ToastStyle)
    }

    override fun onSkip() {}

    override fun onItemWithdraw(withdrawItemData: WithdrawItem) {
        // Uses the same affordability test as onRewardClicked: the balance covers cash and flag is
        // non-null.
        if (WalletManager.amountFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.icon.setImageResource(R.drawable.ic_withdraw_available)
            binding.amountText.text = StringLookup.lookup("", "")
            binding.amountText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
        } else {
            binding.icon.setImageResource(R.drawable.ic_withdraw_unavailable)
            binding.amountText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
            // The shortfall is shown as (cash - balance) / 100f. For example, cash 1000 with a
            // balance of 800 appends 2.0 to the looked-up prefix.
            binding.amountText.text =
                StringLookup.lookup("", "") +
                        (withdrawItemData.cash - WalletManager.amountFlow.value) / 100f +
                        ""
        }

        // Redraws every cell so the new selection shows, then reveals the hint and switches the
        // button to its selected image.
        adapter.notifyDataSetChanged()
        binding.hintView.setVisible()
        binding.rewardButton.setImageResource(R.drawable.btn_withdraw_selected)
    }

    override fun onDismiss2() {}

    // =========================== 广告与提现回调（合并自其他版本） ===========================

    // The reward ad shown on opening: once it counts, the withdraw sheet opens (without checks when asked for)
    private class AdCallback(
        private val fragment: CoinRewardFragment,
        private val skipChecks: Boolean
    ) : AdEventListener {

        override fun onAdLoaded() {
            // Once the ad has loaded, the waiting dialog is no longer needed.
            fragment.rewardDialog.dismissAllowingStateLoss()
        }

        override fun onAdOpened() {}

        override fun onAdFailed(adError: ApiError) {}

        override fun onAdTracked(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // showRewardAd2, the only creator here, always passes false, so these checks run. The
            // region must equal the decoded string.
            if (!skipChecks) {
                if (DialogHelper.getRegion() != StringLookup.decode("", "")) {
                    return
                }

                // Continue only when a config exists and the balance is below its coin value
                val threshold = WalletManager.instance.primaryConfig
                // The sheet opens only when a primary config exists and thresholdFlow is below its
                // coin value. For example, coin 1000 with a threshold of 400 opens it, while 1000
                // returns.
                if (threshold == null || WalletManager.thresholdFlow.value >= threshold.coin) {
                    return
                }
            }
            fragment.showWithdrawSheet()
        }
    }

    /**
     * Listener for showAdThenPrompt's ad. It preloads the next slot, restores host state on
     * failure and reports the task when the ad counts.
     */
    internal class AdRewardCallback(
        private val coinFragment: CoinRewardFragment,
        private val activity: FragmentActivity
    ) : AdEventListener {

        override fun onAdLoaded() {
            // Preloads slot 1040 sized from the screen height and the dp_55 dimension.
            AdSlotManager.lazyInstance.preloadAd(
                1040,
                ScreenUtils.getScreenHeight(activity),
                coinFragment.resources.getDimension(R.dimen.dp_55).toInt()
            )
        }

        override fun onAdOpened() {
        }

        override fun onAdFailed(adError: ApiError) {
            // On failure, host state goes back to affirm, matching showAdThenPrompt's other exits,
            // and an event is logged.
            coinFragment.callHostAffirm()
            ToastHelper.logEvent("", "", EventNames)
        }

        override fun onAdTracked(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // When the ad counts, a hint shows, the task position is submitted with the tracking
            // data (requestId is not included), and an EmptyMarker is posted with zero delay.
            coinFragment.showHint(StringLookup.decode("", ""))
            AppServices.instance.submitTaskPosition(
                StringLookup.decode("", ""),
                AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            ServiceLocator.get(EventBus::class.java).post(EmptyMarker::class.java.name, EmptyMarker(), 0L)
        }
    }

    // The reward ad watched for a tier the balance doesn't cover yet: when it counts, its task is reported
    private class DisplayCallback(private val fragment: CoinRewardFragment) : AdEventListener {
        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            // Tracking arguments are validated before the task position is submitted.
            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
            AppServices.instance.submitTaskPosition(StringLookup.decode("", ""), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
        }

        override fun onAdOpened() {}
        override fun onAdLoaded() {
            // Load and failure both call callHostCancel, undoing the callHostNeutral set before
            // the request.
            fragment.callHostCancel()
        }
        override fun onAdFailed(adError: ApiError) {
            fragment.callHostCancel()
            ToastHelper.logEvent("", "", EventNames)
        }
    }

    /**
     * An inner class, so it can reach the adapter, requireActivity and the host-state calls of the
     * enclosing fragment.
     */
    internal inner class WithdrawResultListener : WithdrawCallback {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            // A session event is sent for every result, and failures send a second one.
            EventReporter.sendSessionEvent(StringLookup.decode("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                callHostCancel()

                val rate = TaskStore.coinStore().getRate()
                // The cash is converted with the same store rate used for the balance display,
                // passed through roundDouble with 1, and shown in a cash dialog.
                val yuan = roundDouble((withdrawItemData.cash / rate).toDouble(), 1)
                val rewardDialog = DialogHelper.createCashDialog(yuan.toString())
                rewardDialog.show(
                    requireActivity().supportFragmentManager,
                    StringLookup.decode("", "")
                )

                // Uses the selected tier, or the first one when nothing is selected.
                val withdrawConfig = adapter.items[if (adapter.selectedPosition == -1) 0 else adapter.selectedPosition]
                if (withdrawConfig.enabled) {
                    WalletManager.instance.refreshAdCount()
                    // Posting TaskPositionReward with 0 reaches this fragment's own observer,
                    // which launches a coin animation for 0.
                    ServiceLocator.get(EventBus::class.java).post(TaskPositionReward::class.java.name, TaskPositionReward("", 0), 0L)
                    ServiceLocator.get(EventBus::class.java).post(EmptyMarker::class.java.name, EmptyMarker(), 0L)
                }
            } else {
                EventReporter.sendSessionEvent(StringLookup.decode("", ""))
                // Failure resets host state and logs an event. No dialog is shown.
                callHostCancel()
                ToastHelper.logEvent("", "", EventNames)
            }
        }
    }
}
