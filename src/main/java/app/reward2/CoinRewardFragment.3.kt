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
import app.analytics.Analytics
import app.config2.ActivityCallbacks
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
import app.views.ToastStyle
import app.views.setGone
import app.views.setVisible
import app.views.windowFocusFlow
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
    companion object {
        fun getBindingOf(fragment: CoinRewardFragment) = fragment.binding
    }

    var appWidgetManager: AppWidgetManager? = null
    
    // 广告加载等待弹窗
    val rewardDialog: LoadingDialog by lazy {
        LoadingDialog()
    }
    
    // 提现项列表适配器
    private val adapter: WalletListAdapter by lazy {
        WalletListAdapter(requireActivity(), this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardBinding = CoinRewardBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = StringLookup.lookup("", "")

    // 全屏布局
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f

    /**
     * 初始化视图与事件绑定。
     */
    override fun onViewReady() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())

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
            WalletManager.amountFlow.collect { amount ->
                binding.balanceText.text = (amount.toFloat() / TaskStore.coinStore().balance()).toString()
            }
        }

        binding.balanceText.text = (WalletManager.amountFlow.value.toFloat() / TaskStore.coinStore().balance()).toString()

        // 列表加载逻辑
        lifecycleScope.launchWhenCreated {
            AppDatabase.rewardStateDao().observeAll().collect { items ->
                adapter.setWithdrawItems(items)
            }
        }

        binding.recyclerView.adapter = adapter

        // 设置 RecyclerView 的网格间距
        val spacing = resources.getDimension(R.dimen.grid_spacing).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 2,
                spacing = spacing,
                edgeSpacing = spacing,
                includeEdge = false
            )
        )

        // 提现动作
        binding.rewardButton.setOnClickListener { onRewardClicked(it) }

        // 有待弹出的提现面板时直接展示，否则延迟加载广告
        if (WalletManager.pendingWithdrawSheet) {
            showWithdrawSheet()
            WalletManager.pendingWithdrawSheet = false
        } else {
            lifecycleScope.launch {
                delay(2000)
                showRewardAd2(false)
            }
        }
        
        refreshProgress()
        
        // 金币奖励事件触发动画
        EventBusProvider.get(EventBusCore::class.java).observeEvent(
            this, TaskPositionReward::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event: TaskPositionReward ->
            lifecycleScope.launch {
                launchCoinAnimation(event.coinNum)
            }
        }
    }

    /**
     * 请求将桌面小部件固定到桌面
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        val myProvider = ComponentName(requireActivity(), ClockWidgetProvider::class.java)
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(requireActivity()).requestPinAppWidget(myProvider, null, null)
            WalletManager.enableReward()
        }
    }

    /**
     * 播放金币动画
     */
    fun launchCoinAnimation(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.coinAnimHost.post {
                if (binding.coinAnimHost.parent == null) return@post
                AnimationHelper.playCoinAnimation(binding.coinAnimHost, coinNum)
            }
        }
    }

    /**
     * 刷新进度显示
     */
    fun refreshProgress() {
        if (WalletManager.isProxyEnabled()) {
            binding.progressGroup.setVisible()
            val progress = binding.progressBar
            with(progress) {
                max = 7
                this.progress = UserStore.getDayCount()
                binding.countText.text = UserStore.getDayCount().toString()
            }

            binding.pinWidgetButton.setOnClickListener { onPinWidgetClicked(it) }
        } else {
            binding.progressGroup.setGone()
        }
    }

    /**
     * 弹出提现面板挑选要提现的金额选项
     */
    fun showWithdrawSheet() {
        if (WalletManager.isWalletShown()) {
            RawSoundPlayer.play(R.raw.sound_withdraw)
            WalletManager.markSheetShown()
        }

        val reward2 = RewardAdDialog()
        val bundle = Bundle()
        bundle.putString(StringLookup.lookup("", ""), WalletManager.getPrimaryConfig()?.let { PageJsonMapper.itemToJson(it) }.toString())
        reward2.arguments = bundle
        reward2.walletItemCallback = object : WalletItemCallback {
                override fun onWalletItem(walletItemData: CoinState?) {
                    val enoughCoin = WalletManager.getPrimaryConfig()?.let { it.coin <= WalletManager.coinFlow.value } == true
                    if (enoughCoin && (WalletManager.getPrimaryConfig()?.remain ?: 0) > 0 &&
                        WalletManager.getPrimaryConfig()?.additional?.done == true
                    ) {
                        showRedeemDialog()
                        return
                    }
                    WithdrawSheet.launcher.launch(
                        reward2.childFragmentManager,
                        adapter.items[if (adapter.selectedPosition != -1) adapter.selectedPosition else 0]
                    )
                }
            }
        reward2.activityCallback = object : ActivityCallbacks {
                override fun onActivity(activity: FragmentActivity) {
                    reward2.dismissAllowingStateLoss()
                }
            }
        reward2.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
    }

    /**
     * 加载并展示奖励广告
     */
    private fun showRewardAd2(show: Boolean) {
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
                    AdManager2.instance.preloadAd(1020)
                    adFlyweight.show(requireActivity(), binding.adContainer,
                        AdCallback(this@CoinRewardFragment, show)
                    )
                }

                override fun onNoAd() {
                    rewardDialog.dismissAllowingStateLoss()
                }
            }, scope = lifecycleScope)
    }

    /**
     * 加载并展示广告，结束后隐藏加载状态。
     */
    fun showAdThenPrompt() {
        Analytics.sendEvent(StringLookup.lookup("", ""))
        callHostNeutral()
        AdManager2.instance.requestAds(2000, listener = object :
                AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    val activity = requireActivity()
                    callHostAffirm()
                    adFlyweight.show(activity, binding.adContainer,
                        AdRewardCallback(this@CoinRewardFragment, activity)
                    )
                }

                override fun onNoAd() {
                    callHostAffirm()
                    ToastHelper.show("", "", ToastStyle.NORMAL)
                }
            }, scope = lifecycleScope)
    }
    
    // 首次兑换时展示引导弹窗并加载广告，否则弹出授权框
    fun showRedeemDialog() {
        Analytics.sendEvent(StringLookup.lookup("", ""))
        if (UserStore.isFirstRedeem()) {
            showHint(StringLookup.lookup("", ""))
            val callback = object : ActivityCallbacks {
                override fun onActivity(activity: FragmentActivity) {
                    Analytics.reportEvent(StringLookup.lookup("", ""))
                    AdManager2.instance.requestAds(2000, listener = object :
                            AdLoadListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                adFlyweight.show(requireActivity(), binding.adContainer,
                                    RewardCallback(this@CoinRewardFragment)
                                )
                            }

                            override fun onNoAd() {}
                        }, scope = lifecycleScope)
                }
            }
            val redeemDialog: BaseBindingDialog<*> = RedeemGuideDialog()
            redeemDialog.activityCallback = callback
            redeemDialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
            AdManager2.instance.preloadAd(2000)
        } else {
            val empower = EmpowerFragment()
            empower.setOnEmpowerListener(object : EmpowerCallback {
                    override fun onConfirm() {
                        empower.dismiss()
                    }

                    override fun onCancel() {}
                    override fun onGuest() {}
                })
            empower.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
        }
    }

    fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    fun onHelpClicked(view: View) {
        WebPageActivity.launcher.open(requireActivity(), StringLookup.lookup("", ""))
    }

    fun onHistoryClicked(view: View) {
        startActivity(Intent(requireActivity(), WithdrawalRecordActivity::class.java))
    }

    fun onRewardClicked(view: View) {
        if (adapter.selectedPosition != -1) {
            if (WalletManager.isBannerShown()) {
                RawSoundPlayer.play(R.raw.sound_empower)
                val reward2 = EmpowerFragment()
                reward2.setOnEmpowerListener(object : EmpowerCallback {
                        override fun onConfirm() {
                            callHostAffirm()
                            reward2.dismiss()
                        }

                        override fun onCancel() {
                            callHostCancel()
                        }

                        override fun onGuest() {
                            WeChatLoginHelper
                                .loginWeChat(requireActivity() as BaseDialogActivity, DialogActionListener(this@CoinRewardFragment))
                        }
                    })
                reward2.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
                WalletManager.markEmpowerShown()
            } else {
                if (adapter.selectedPosition < adapter.items.size) {
                    if (!adapter.items[adapter.selectedPosition].locked && !adapter.items[adapter.selectedPosition].novice) {
                        if (WalletManager.amountFlow.value >= adapter.items[adapter.selectedPosition].cash && adapter.items[adapter.selectedPosition].flag != null) {
                            showRedeemDialog()
                        } else {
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
                        if (WalletManager.getDailyCount() >= 5) {
                            val enoughCoin = WalletManager.getPrimaryConfig()?.let { it.coin <= WalletManager.coinFlow.value } == true
                            if (enoughCoin && (WalletManager.getPrimaryConfig()?.remain ?: 0) > 0 &&
                                WalletManager.getPrimaryConfig()?.additional?.done == true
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
            ToastHelper.show("", "", ToastStyle.NORMAL)
        }
    }

    fun onPinWidgetClicked(view: View) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestPinWidget()
            }
        }
    }

    // =========================== 回调监听 ===========================

    override fun onConfirm() {
        callHostCancel()
    }

    override fun onCancel() {
        callHostCancel()
        ToastHelper.show("", "", ToastStyle.NORMAL)
    }

    override fun onSkip() {}

    override fun onItemWithdraw(withdrawItemData: WithdrawItem) {
        if (WalletManager.amountFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.icon.setImageResource(R.drawable.ic_withdraw_available)
            binding.amountText.text = StringLookup.lookup("", "")
            binding.amountText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
        } else {
            binding.icon.setImageResource(R.drawable.ic_withdraw_unavailable)
            binding.amountText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
            binding.amountText.text =
                StringLookup.lookup("", "") +
                        (withdrawItemData.cash - WalletManager.amountFlow.value) / 100f +
                        ""
        }

        adapter.notifyDataSetChanged()
        binding.hintView.setVisible()
        binding.rewardButton.setImageResource(R.drawable.btn_withdraw_selected)
    }

    override fun onDismiss2() {}
}
