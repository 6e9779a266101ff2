package app.reward2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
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
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.bus.EventBus
import app.bus.ServiceLocator
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.config2.BaseDialogFragment
import app.config2.GridSpacingItemDecoration
import app.config2.WithdrawFragment
import app.loading.LoadingDialog
import app.loading.binding.WalletBinding
import app.logging.AnalyticsLogger
import app.sound.SoundEffects
import app.ralvito.AppServices
import ElviNex.TaskPositionReward
import app.text2.StringLookup
import app.time.EventNames
import app.time.setGone
import app.time.setVisible
import app.time.windowFocusFlow
import DallaRex.DialogCallbacks
import app.user.UserStats
import app.wallet.withdraw.WithdrawDialog
import app.web.WebPageActivity
import ads.interstitial.TaskStatusStore
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WalletFragment : BaseDialogFragment<WalletBinding>(), ItemWithdrawCallback, DialogCallbacks {
    private val adapter: WalletV2ListAdapter by lazy {
        WalletV2ListAdapter(requireContext(), this@WalletFragment)
    }

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WalletBinding {
        return WalletBinding.inflate(inflater, container, false)
    }

    var widgetManager: AppWidgetManager? = null

    var pinRequested: Boolean = false

    override fun onViewReady() {
        this@WalletFragment.lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow()?.collect(ShowFlagCollector(this@WalletFragment))
        }
        widgetManager = AppWidgetManager.getInstance(requireActivity())
        dialog?.window?.let { window ->
            window.setType(1)
        }
        AdSlotManager.getLazyInstance().preloadAd(2000)
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.helpButton.setOnClickListener {
            WebPageActivity.launcher.open(
                this@WalletFragment.requireContext(),
                StringLookup.decode("", "")
            )
        }
        binding.rulesButton.setOnClickListener {
            val intent: Intent = Intent(requireActivity(), WithdrawalRecordActivity::class.java)
            startActivity(intent)
        }
        if (DialogHelper.getDeviceModel() == StringLookup.decode("", "")) {
            setGone(binding.syncLayout)
            binding.progressBar.max = 7
            binding.progressBar.progress = UserStats.getDayCount()
            binding.dayCountText.text = UserStats.getDayCount().toString()
            binding.syncButton.setOnClickListener {
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    CoinSyncCoroutine(this@WalletFragment)
                }
            }
        } else {
            setVisible(binding.syncLayout)
        }
        ServiceLocator.get(EventBus::class.java)
            .subscribe(
                this@WalletFragment, AuthResult::class.java.name, Lifecycle.State.CREATED,
                Dispatchers.Main.immediate, false
            ) { authResult: AuthResult ->
                if (DialogHelper.getLoginType() == StringLookup.decode("", "")) {
                    WeChatLoginHelper.handleAuthResult(requireActivity() as BaseDialogActivity, authResult, ActionCallback(this@WalletFragment))
                } else {
                    WeChatLoginHelper.handleAuthResult(requireActivity() as BaseDialogActivity, authResult, null)
                }
            }
        this@WalletFragment.lifecycleScope.launchWhenCreated {
            WalletManager.amountFlow.collect(CoinCounterCollector(this@WalletFragment))
        }
        binding.balanceText.text =
            (WalletManager.amountFlow.value.toFloat() / AppServices.getRalviToState().getCoinRate()).toString()
        this@WalletFragment.lifecycleScope.launchWhenCreated {
            AppDatabase.getWalletDao().getItemsFlow().collect(ItemListCollector(this@WalletFragment))
        }
        binding.recyclerView.adapter = adapter
        val spacing: Int =
            resources.getDimension(R.dimen.AAaa3aa54a).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, spacing, false))
        binding.withdrawButton.setOnClickListener {
            if (WalletManager.isBannerShown()) {
                SoundEffects.play(R.raw.Aa3aaaAa927)
                val fragment: EmpowerFragment = EmpowerFragment()
                fragment.setOnEmpowerListener(RewardDialogListener(fragment))
                fragment.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
                WalletManager.markBannerShown()
            } else {
                if (adapter.selectedPosition < adapter.items.size) {
                    val adapter_item: WithdrawItem = adapter.items[adapter.selectedPosition]
                    if (adapter_item.claimed || adapter_item.novice) {
                        if (WalletManager.getViewedCount() >= 5) {
                            var must: Boolean = false
                            val cw: WalletItemData? = WalletManager.getPrimaryConfig()
                            if (cw != null && cw.cash <= WalletManager.cashFlow.value) {
                                val w1: WalletItemData? = WalletManager.getPrimaryConfig()
                                if ((w1?.remain ?: 0) > 0) {
                                    val w2: WalletItemData? = WalletManager.getPrimaryConfig()
                                    if (w2?.additional?.enabled == true) {
                                        must = true
                                    }
                                }
                            }
                            if (!must) {
                                WithdrawDialog.launcher.launch(
                                    childFragmentManager, adapter.items[adapter
                                        .selectedPosition]
                                )
                            } else {
                                showCashOutPrompt()
                            }
                        } else {
                            showWithdrawDialog()
                        }
                    } else {
                        if (WalletManager.amountFlow.value >= adapter_item.cash && adapter_item.flag != null) {
                            showCashOutPrompt()
                        } else {
                            callHostNeutral()
                            AdSlotManager.getLazyInstance()
                                .requestAds(2000,
                                    listener = PreloadAdListener(this@WalletFragment),
                                    scope = this@WalletFragment.lifecycleScope)
                        }
                    }
                } else {
                    return@setOnClickListener
                }
            }
        }
        this@WalletFragment.lifecycleScope.launch {
            if (!WalletManager.isAutoRefreshEnabled()) {
                delay(1000)
                showInterstitialAd(true)
            } else {
                if (DialogHelper.getLoginType() != StringLookup.decode("", "")) {
                    if (DialogHelper.getLoginType() == StringLookup.decode("", "")) {
                        loadingDialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
                        delay(1000)
                        showRewardAd(true)
                    } else {
                        loadingDialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
                        delay(1000)
                        showInterstitialAd(true)
                    }
                } else {
                    delay(2000)
                    showInterstitialAd(false)
                }
                WalletManager.disableAutoRefresh()
            }
        }
        ServiceLocator.get(EventBus::class.java)
            .subscribe(
                this@WalletFragment, TaskPositionReward::class.java.name, Lifecycle.State.STARTED,
                Dispatchers.Main.immediate, false
            ) { reward: TaskPositionReward ->
                this@WalletFragment.lifecycleScope.launch {
                    TaskCompletionCoroutine(reward, this@WalletFragment)
                }
            }
    }

    override fun onConfirm() {
        callHostCancel()
    }

    override fun onSkip() {
    }

    override fun onCancel() {
        callHostCancel()
        AnalyticsLogger.logEvent("", "", EventNames)
    }

    private fun animateCoins(coinNum: Int) {
        this@WalletFragment.lifecycleScope.launchWhenResumed {
            CoinAnimationCoroutine(coinNum, this@WalletFragment)
        }
    }

    private fun showRewardAd(autoShow: Boolean) {
        // Ad slot 1020 is used unless the store holds another one
        val adId: Int = (TaskStatusStore.taskStatus ?: 1020).toInt()
        AdSlotManager.getLazyInstance().requestAds(adId, listener = object : AdLoadListener {
            override fun onAdLoaded(ad: FlyweightAd) {
                AdSlotManager.getLazyInstance().preloadAd(1020)
                ad.showAd(
                    requireActivity(), binding.adContainer,
                    RewardAdListener(this@WalletFragment, autoShow)
                )
            }

            override fun onNoAd() {
                loadingDialog.dismissAllowingStateLoss()
            }
        }, scope = this@WalletFragment.lifecycleScope)
    }

    private fun showWithdrawDialog() {
        if (WalletManager.isWalletShown()) {
            SoundEffects.play(R.raw.AA251o5oooo)
            WalletManager.markWalletShown()
        }
        val fragment: WithdrawFragment = DialogHelper.createWithdrawFragment()
        val bundle: Bundle = Bundle()
        bundle.putString(StringLookup.decode("", ""), WalletManager.getPrimaryConfig()?.toJson().toString())
        fragment.arguments = bundle
        fragment.setWalletItemCallback(object : WalletItemCallback {
            override fun onWalletItem(walletItemData: WalletItemData?) {
                var must: Boolean = false
                val cw: WalletItemData? = WalletManager.getPrimaryConfig()
                if (cw != null && cw.cash <= WalletManager.cashFlow.value) {
                    val w1: WalletItemData? = WalletManager.getPrimaryConfig()
                    if ((w1?.remain ?: 0) > 0) {
                        val w2: WalletItemData? = WalletManager.getPrimaryConfig()
                        if (w2?.additional?.enabled == true) {
                            must = true
                        }
                    }
                }
                if (!must) {
                    WithdrawDialog.launcher.launch(
                        fragment.childFragmentManager, adapter.items[adapter.selectedPosition]
                    )
                } else {
                    showCashOutPrompt()
                }
            }
        })
        fragment.setOnDialogDismissListener(object : ActivityCallback {
            override fun onAttached(activity: FragmentActivity) {
                if (WalletManager.getViewedCount() < 5) {
                    showInterstitialAd(false)
                }
            }
        })
        fragment.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
    }

    private fun showCashOutPrompt() {
        EventReporter.sendPageView(StringLookup.decode("", ""))
        if (UserStats.isLoggedIn()) {
            showHint(StringLookup.decode("", ""))
            val cashOutAdListener: ActivityCallback = object : ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    EventReporter.sendUserEvent(StringLookup.decode("", ""))
                    AdSlotManager.getLazyInstance()
                        .requestAds(2000,
                            listener = CashOutAdListener(this@WalletFragment),
                            scope = this@WalletFragment.lifecycleScope)
                }
            }
            val fragment: CashOutPromptDialog = CashOutPromptDialog()
            fragment.onDismissListener = cashOutAdListener
            fragment.show(childFragmentManager, StringLookup.decode("", ""))
            AdSlotManager.getLazyInstance().preloadAd(2000)
        } else {
            val fragment: EmpowerFragment = EmpowerFragment()
            fragment.setOnEmpowerListener(WithdrawConfirmListener(fragment))
            fragment.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
        }
    }

    companion object {
        fun newInstance(isNovice: Boolean = false): WalletFragment {
            val fragment: WalletFragment = WalletFragment()
            val bundle: Bundle = Bundle()
            bundle.putBoolean(StringLookup.decode("", ""), isNovice)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun showInterstitialAd(autoShow: Boolean) {
        AdSlotManager.getLazyInstance()
            .requestAds(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    AdSlotManager.getLazyInstance().preloadAd(1020)
                    val activity: FragmentActivity? = this@WalletFragment.activity
                    if (activity != null) {
                        ad.showAd(
                            activity, binding.adContainer,
                            InterstitialAdListener(this@WalletFragment, autoShow)
                        )
                    }
                }

                override fun onNoAd() {
                    loadingDialog.dismissAllowingStateLoss()
                }
            }, scope = this@WalletFragment.lifecycleScope)
    }

    @RequiresApi(26)
    fun requestPinWidget() {
        val name: ComponentName = ComponentName(requireActivity(), WalletWidgetProvider::class.java)
        val manager: AppWidgetManager? = widgetManager
        if (manager != null && manager.isRequestPinAppWidgetSupported) {
            AppWidgetManager.getInstance(requireActivity()).requestPinAppWidget(name, null, null)
            WalletManager.markWidgetPinRequested()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ServiceLocator.get(EventBus::class.java)
            .postSticky(TextValue::class.java.name, TextValue(""), 0L)
    }

    override fun onDismiss2() {
    }

    override fun onItemWithdraw(withdrawItemData: WithdrawItem) {
        if (WalletManager.amountFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            setVisible(binding.cashOutLayout)
        } else {
            setGone(binding.cashOutLayout)
        }
        adapter.notifyDataSetChanged()
    }
}
