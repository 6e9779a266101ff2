/*
 * Drives a wallet screen that shows a coin balance and a two-column list of withdraw options, and
 * gates withdrawals behind login, balance checks and rewarded ads loaded through AdManager2.
 * initContent wires the views, the event-bus observers, the flow collectors and a delayed first ad
 * load. Clicks then branch through onCollectClicked, showWithdrawDialog and checkAndShowAd, which
 * all read shared state from WalletManager and from the adapter's selectedIndex. The lazily
 * created withdrawDialog is shared state too: it can be shown during startup and is dismissed from
 * the ad callbacks in loadRewardAd.
 */
package app.reward2

import adunit.AdFlyweight
import app.reward2.AdLoadedListener as AdListener
import ads.AdManager2
import app.analytics.EventReporter
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import auth.AuthHandler
import app.account.AuthResult
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.config2.GridSpacingItemDecoration
import app.reward2.LifecycleScopeFactory
import com.app.mobile.ui.core.CoreConfig
import com.app.mobile.ui.core.R
import confirm.WithdrawConfirmDialog
import databinding.ActivityWalletBinding
import display.WindowUtils
import eventbus.AppScopeViewModelProvider
import eventbus.EventBusCore
import extensions.DialogCancelledEvent
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import refresh.WalletRefreshEvent
import signal.EventPoster
import sound.SoundEffects
import app.launch.SplashAdController
import strings.StringDecoder
import app.ralvito.AppServices
import DallaRex.DialogCallbacks
import user.UserStatus
import web.ActivityLauncher
import withdraw.WithdrawDialog

/**
 * Acts as the list's click listener and as the dialog callback target, so the adapter and the
 * dialogs call back into this instance.
 */
class WalletActivity : BaseDialogActivity(), app.config2.BindingProperty, OnWalletV2ListClickListener, DialogCallbacks {
    /**
     * Synchronized lazy, so the first access inflates the layout exactly once, even if two threads
     * reach it at the same time.
     */
    override val binding: ActivityWalletBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWalletBinding.inflate(layoutInflater)
    }
    /**
     * The activity is passed twice, as context and as the OnWalletV2ListClickListener that
     * receives onItemWithdraw.
     */
    val adapter: WalletV2ListAdapter by lazy { WalletV2ListAdapter(this, this) }
    @JvmField
    var appWidgetManager: AppWidgetManager? = null
    private val viewModel: SplashAdController by viewModels()
    /**
     * A single instance is reused, so a dismiss from any ad callback acts on the same dialog that
     * startup may have shown.
     */
    val withdrawDialog: WithdrawDialog by lazy { WithdrawDialog() }

    override fun initContent() {
        WindowUtils.setFullscreen(this, true)
        // The back button sits below the status bar
        (binding.ivBack.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.wallet_back_margin).toInt(),
            (WindowUtils.statusBarHeight(this) + resources.getDimension(R.dimen.wallet_back_margin)).toInt(),
            0,
            0
        )
        // Stored so that requestWidgetPin can check pin support later.
        appWidgetManager = AppWidgetManager.getInstance(this)
        AdManager2.getInstance().preloadAd(2000)
        binding.ivBack.setOnClickListener { onCloseClicked(this, it) }
        binding.btnHelp.setOnClickListener { onHelpClicked(this, it) }
        binding.btnHistory.setOnClickListener { onHistoryClicked(this, it) }
        // The day-count progress row appears only for one channel; for any other channel it stays
        // hidden and the refresh button gets no click listener.
        if (CoreConfig.channelName() == StringDecoder.decode("", "")) {
            binding.progressBar.show()
            // The bar fills over seven days, so a day count of 3 draws 3 of 7.
            binding.progressBarHost.max = 7
            binding.progressBarHost.progress = UserStatus.getDayCount()
            binding.tvCount.text = UserStatus.getDayCount().toString()
            binding.btnRefresh.setOnClickListener { onRefreshClicked(this, it) }
        } else {
            binding.progressBar.hide()
        }
        // Observes at CREATED, so auth results that arrive while the screen is stopped are still
        // handled.
        AppScopeViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { result: AuthResult ->
            if (CoreConfig.flavorName() == StringDecoder.decode("", "")) {
                AuthHandler.handle(this, result) { showWithdrawDialog() }
            } else {
                AuthHandler.handle(this, result, null)
            }
        }
        // launchWhenCreated pauses collection when the lifecycle is below CREATED; each balance
        // emission rewrites the label.
        lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect {
                // The displayed value is the raw balance divided by the coin rate as a Float, for
                // example 5000 with a rate of 10000 shows "0.5".
                binding.tvBalance.text = (it.toFloat() / AppServices.getCoinConfig().getCoinRate()).toString()
            }
        }
        // Fills the label right away from the current value, whatever the timing of the
        // collector's first run.
        binding.tvBalance.text =
            (WalletManager.balanceFlow.value.toFloat() / AppServices.getCoinConfig().getCoinRate()).toString()
        lifecycleScope.launchWhenCreated {
            // The list flow is handed to SortedListCollector, which gets this activity to update
            // from.
            WithdrawRepository.getInstance().getListFlow().collect(SortedListCollector(this@WalletActivity))
        }
        binding.rvList.adapter = adapter
        binding.rvList.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 2,
                xSpacing = resources.getDimension(R.dimen.wallet_item_spacing).toInt(),
                ySpacing = resources.getDimension(R.dimen.wallet_item_spacing).toInt(),
                includeEdge = false
            )
        )
        binding.btnCollect.setOnClickListener { onCollectClicked(this, it) }
        // With auto-refresh on, one flavor waits 2 s and loads without reload, and the others show
        // withdrawDialog, wait 1 s and load with reload. The flag is then cleared, so only the
        // first entry takes this branch. With it off, the load runs after 1 s with reload.
        lifecycleScope.launch {
            if (WalletManager.isAutoRefreshEnabled()) {
                if (CoreConfig.flavorName() != StringDecoder.decode("", "")) {
                    withdrawDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                    delay(1000)
                    loadRewardAd(true)
                } else {
                    delay(2000)
                    loadRewardAd(false)
                }
                WalletManager.disableAutoRefresh()
            } else {
                delay(1000)
                loadRewardAd(true)
            }
        }
        // Observed at STARTED, so refreshes only redraw the list while the screen is visible.
        AppScopeViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            this,
            WalletRefreshEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: WalletRefreshEvent ->
            lifecycleScope.launch { adapter.notifyDataSetChanged() }
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onSkip() {
    }

    override fun onConfirm() {
        cancelDialog()
    }

    override fun onCancel() {
        cancelDialog()
        // Cancelling, unlike confirming, also broadcasts DialogCancelledEvent after closing the
        // dialog.
        EventPoster.post("", "", DialogCancelledEvent)
    }

    override fun onItemWithdraw(withdrawItemData: WithdrawItem) {
        // The cash hint appears when the balance is below the item's cash or the item has no
        // cashVisible value, for example a balance of 80 against cash 100.
        if (WalletManager.balanceFlow.value < withdrawItemData.cash || withdrawItemData.cashVisible == null) {
            binding.tvCashVisible.show()
        } else {
            binding.tvCashVisible.hide()
        }
        adapter.notifyDataSetChanged()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun requestWidgetPin() {
        val clock = ComponentName(this, ClockWidgetProvider::class.java)
        // A null manager compares unequal to true, so nothing is requested. requestPinAppWidget
        // needs API 26, which the annotation enforces on callers.
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(this).requestPinAppWidget(clock, null, null)
            // WalletManager is told only after the pin request has been issued.
            WalletManager.onWidgetPinRequested()
        }
    }

    override fun getPresenter(): SplashAdController {
        return viewModel
    }

    fun showCoinCount(coinNum: Int) {
        lifecycleScope.launchWhenResumed {

        }
    }

    fun showWithdrawDialog() {
        val walletManager = WalletManager
        // The sound and enableProxy run only when the wallet is already marked shown; the sheet
        // opens either way.
        if (walletManager.isWalletShown()) {
            SoundEffects.play(R.raw.queue_sound)
            walletManager.enableProxy()
        }
        val fragment = CoreConfig.newWalletSheet()
        fragment.arguments = Bundle().apply {
            // With no current wallet the safe call yields null, and toString() stores the text
            // "null" as the argument.
            putString(StringDecoder.decode("", ""), walletManager.currentWallet()?.toJson().toString())
        }
        fragment.setOnWalletItemListener(object : OnWalletItemListener {
            override fun onWalletItemClick(walletItemData: WalletItemData?) {
                // Counts as enough only if a current wallet exists and amountFlow reaches its coin
                // cost; a null remain counts as 0 and fails the check.
                val enough = WalletManager.currentWallet()?.let { WalletManager.amountFlow.value >= it.coin } ?: false
                if (enough && (WalletManager.currentWallet()?.remain ?: 0) > 0
                    && WalletManager.currentWallet()?.additional?.withdrawable == true
                ) {
                    checkAndShowAd()
                    return
                }
                WithdrawConfirmDialog.show(fragment.childFragmentManager, adapter.items[adapter.selectedIndex])
            }
        })
        fragment.setOnRefreshListener(object : ActivityCallback {
            override fun onAttached(activity: FragmentActivity) {
                // Below five days, each attach of the sheet triggers a non-reload ad load, so
                // withdrawDialog is left alone.
                if (WalletManager.getDayCount() < 5) {
                    loadRewardAd(false)
                }
            }
        })
        supportFragmentManager.let { fragment.show(it, StringDecoder.decode("", "")) }
    }

    fun loadRewardAd(isReload: Boolean) {
        // On success the same slot is preloaded again before showing, so the next request can be
        // served. Failure always dismisses withdrawDialog, but success dismisses it only when
        // isReload is true, after the ad's completion callback.
        AdManager2.getInstance().loadAd(1020, listener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdManager2.getInstance().preloadAd(1020)
                adFlyweight.show(this@WalletActivity, binding.adContainer) {
                    if (isReload) withdrawDialog.dismissAllowingStateLoss()
                }
            }

            override fun onAdFailed() {
                withdrawDialog.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    fun checkAndShowAd() {
        EventReporter.logEvent(StringDecoder.decode("", ""))
        // Logged-in users get a toast and a dialog whose attach callback logs a click and loads an
        // ad. Others get EmpowerFragment, which dismisses itself when its empower listener fires.
        if (UserStatus.isLoggedIn()) {
            showToast(StringDecoder.decode("", ""))
            val callback = object : ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    EventReporter.logClick(StringDecoder.decode("", ""))
                    AdManager2.getInstance().loadAd(2000, listener = object : AdListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            adFlyweight.show(this@WalletActivity, binding.adContainer) { }
                        }

                        override fun onAdFailed() {
                        }
                    }, scope = lifecycleScope)
                }
            }
            val fragment = ConfigurableDialogFragment()
            fragment.activityCallback = callback
            fragment.show(supportFragmentManager, StringDecoder.decode("", ""))
            // The preload starts right after the dialog is shown, ahead of the load in its attach
            // callback.
            AdManager2.getInstance().preloadAd(2000)
        } else {
            val fragment = EmpowerFragment()
            fragment.setOnEmpowerListener { fragment.dismiss() }
            fragment.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    private fun onCloseClicked(authContext: WalletActivity, view: android.view.View) {
        authContext.finish()
    }

    private fun onHelpClicked(authContext: WalletActivity, view: android.view.View) {
        ActivityLauncher.launch(context = authContext, url = StringDecoder.decode("", ""))
    }

    private fun onHistoryClicked(authContext: WalletActivity, view: android.view.View) {
        val intent = Intent(authContext, WithdrawalRecordActivity::class.java)
        authContext.startActivity(intent)
    }

    private fun onRefreshClicked(authContext: WalletActivity, view: android.view.View) {
        val owner = ProcessLifecycleOwner.get()
        // The coroutine is tied to the process-wide lifecycle owner rather than to this activity,
        // and runs on the IO dispatcher.
        LifecycleScopeFactory.create("", "", owner, owner).launch(Dispatchers.IO) {
            ShowDialogLambda(authContext).invoke(this)
        }
    }

    private fun onCollectClicked(authContext: WalletActivity, view: android.view.View) {
        val walletManager = WalletManager
        // When the banner is shown it takes priority: the collect sound plays, EmpowerFragment
        // opens, and disableNotify runs, skipping all list handling.
        if (walletManager.isBannerShown()) {
            SoundEffects.play(R.raw.collect_sound)
            val fragment = EmpowerFragment()
            fragment.setOnEmpowerListener { fragment.dismiss() }
            fragment.show(authContext.supportFragmentManager, StringDecoder.decode("", ""))
            walletManager.disableNotify()
        } else if (authContext.adapter.selectedIndex < authContext.adapter.items.size) {
            if (!authContext.adapter.items[authContext.adapter.selectedIndex].isLocked
                && !authContext.adapter.items[authContext.adapter.selectedIndex].isSpecial
            ) {
                // A normal item goes to checkAndShowAd only when the balance covers its cash and
                // cashVisible is set. Otherwise a loading state shows and an ad loads with empty
                // callbacks.
                if (WalletManager.balanceFlow.value >= authContext.adapter.items[authContext.adapter.selectedIndex].cash
                    && authContext.adapter.items[authContext.adapter.selectedIndex].cashVisible != null
                ) {
                    authContext.checkAndShowAd()
                } else {
                    // Balance too low for this item: offer an ad first
                    authContext.showLoading()
                    AdManager2.getInstance().loadAd(2000, listener = object : AdListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            adFlyweight.show(authContext, authContext.binding.adContainer) { }
                        }

                        override fun onAdFailed() {
                        }
                    }, scope = authContext.lifecycleScope)
                }
            } else {
                // Locked or special items use the day count: from day five on, the wallet-based
                // check leads to the ad or the confirm dialog, and before that the withdraw sheet
                // opens.
                if (walletManager.getDayCount() >= 5) {
                    val enough = walletManager.currentWallet()?.let { WalletManager.amountFlow.value >= it.coin } ?: false
                    if (enough && (walletManager.currentWallet()?.remain ?: 0) > 0
                        && walletManager.currentWallet()?.additional?.withdrawable == true
                    ) {
                        authContext.checkAndShowAd()
                        return
                    }
                    WithdrawConfirmDialog.show(
                        authContext.supportFragmentManager,
                        authContext.adapter.items[authContext.adapter.selectedIndex]
                    )
                } else {
                    authContext.showWithdrawDialog()
                }
            }
        }
    }

    override fun onDismiss2() {
    }

    override fun onBackPressed() {
        // The back press is handled by the superclass first, then WalletClosedEvent is posted on
        // the app-scope event bus.
        super.onBackPressed()
        val event = WalletClosedEvent("")
        val eventBus = AppScopeViewModelProvider.getViewModel(EventBusCore::class.java)
        eventBus.postEvent(WalletClosedEvent::class.java.name, event, 0L)
    }
}
