/*
 * Shows the coin balance and a two-column grid of withdraw items, and turns a press of the
 * withdraw button into one of several dialog or ad flows. initContent sets up the screen, two flow
 * collectors (the balance and the withdraw item table) and two event-bus observers. Most state
 * lives outside the class, in WalletManager, UserManager and the adapter's selectedPosition. Each
 * branch of the withdraw button reads that state and ends in a confirm dialog, an intro dialog, a
 * withdraw dialog or a rewarded ad. Ad requests go through AdSlotManager, and each callback closes
 * any hint dialog before it shows the ad.
 */
package app.reward2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.account.handleAuthResult
import app.reward2.AdShowListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.config2.GridSpacingItemDecoration
import app.databinding.ActivityCoinWalletBinding
import app.events.WithdrawDetailEvent
import app.launch.SplashAdController
import app.loading.LoadingDialog
import app.logging.ToastHelper
import app.services.EventBus
import app.services.Services
import app.sound.RawSoundPlayer
import app.ralvito.AppServices
import app.text2.StringLookup
import app.time.EventNames
import app.time.setGone
import app.time.setVisible
import app.ui.getStatusBarHeight
import app.ui.setFullscreen
import DallaRex.DialogCallbacks
import app.user.UserManager
import app.wallet.withdraw.WithdrawDialog
import app.web.WebActivity
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 金币页面,展示所有金币,提现,签到等所有金币的功能
 */
class CoinWalletActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.ViewModelProperty, ItemWithdrawCallback, DialogCallbacks {

    /**
     * With SYNCHRONIZED, the layout is inflated once, on first access, even if several threads
     * reach it at the same time.
     */
    override val binding: ActivityCoinWalletBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityCoinWalletBinding.inflate(layoutInflater)
    }
    /**
     * Supplied by the activity's ViewModelProvider, so the same instance survives configuration
     * changes.
     */
    override val viewModel: SplashAdController by viewModels()
    /**
     * Only referenced in showInterstitialAd's onNoAd branch. Being lazy, the fragment object is
     * created the first time that branch runs.
     */
    internal val loadingDialog2 by lazy {
        LoadingDialog()
    }

    /**
     * The activity is passed in both constructor positions. selectedPosition == -1 is read as
     * "nothing selected" by the withdraw button and by showWithdrawDialog.
     */
    val adapter by lazy {
        WalletListAdapter(this, this)
    }
    override val screenName: String
        get() = StringLookup.decode("", "")
    /**
     * Null until initContent assigns it. requestPinWidget reads it only for the support check.
     */
    var appWidgetManager: AppWidgetManager? = null

    // Cleared when the sign-in prompt after a refused empower is cancelled (DialogConfirmCallback)
    var loading: Boolean = false

    // Reads the coins the server holds into the wallet (CloseCallback's confirm)
    fun refreshWallet() {
        // Runs on lifecycleScope, so the refresh is cancelled if the activity is destroyed first.
        lifecycleScope.launch { WalletManager.refreshWallet() }
    }
    override fun initContent() {
        // The close button's top margin adds the status bar height to the dimension, so under
        // fullscreen it sits below the status bar.
        setFullscreen(this, true)
        (binding.btnClose.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.Akkkk955k3A).toInt(),
            (resources.getDimension(R.dimen.Akkkk955k3A) + getStatusBarHeight(this)).toInt(),
            0,
            0
        )

        appWidgetManager = AppWidgetManager.getInstance(this)
        // Uses the same value, 2000, that the withdraw, hint and confirm flows later pass to
        // requestAds.
        AdSlotManager.lazyInstance.preloadAdDefaults(2000)
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnHelp.setOnClickListener {
            WebActivity.open(
                this,
                StringLookup.decode("", "")
            )
        }
        binding.btnHistory.setOnClickListener {
            startActivity(Intent(this, WithdrawalRecordActivity::class.java))
        }
        // Delivered while the activity is at least CREATED, on Main.immediate. After
        // handleAuthResult finishes, setupProgress reruns so the progress row matches the new
        // state.
        Services.get(EventBus::class.java).observeEvent(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AuthResult ->
            WeChatLoginHelper.handleAuthResult(this, event) {
                setupProgress()
            }
        }
        // Each new balance goes through playCoinAnimation. launchWhenCreated suspends collection
        // while the activity is below CREATED.
        lifecycleScope.launchWhenCreated {
            WalletManager.amountFlow.collect { coinNum ->
                playCoinAnimation(coinNum)
            }
        }
        // Set at once from the current value so the label is filled before the collector's first
        // emission. Example: value 3000 and progress 100 give "30.0".
        binding.tvCoin.text =
            (WalletManager.amountFlow.value.toFloat() / AppServices.coinProgress().progress).toString()

        lifecycleScope.launchWhenCreated {
            // Each emission of the table replaces the adapter's items, so selectedPosition can
            // point past a shorter list.
            AppDatabase.instance.withdrawItemDao().observeAll().collect { items ->
                adapter.updateItems(items, true)
            }
        }

        binding.rvWallet.adapter = adapter
        // Two columns, with the same dimension used for both spacings.
        binding.rvWallet.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.AAaa3aa54a).toInt(),
                resources.getDimension(R.dimen.AAaa3aa54a).toInt(),
                false
            )
        )
        // Checks run in this order: is an item selected, is the empower banner due, is the index
        // in range, is it a regular item (not done and not novice), and finally balance against
        // cash.
        binding.btnWithdraw.setOnClickListener {
            if (adapter.selectedPosition != -1) {
                // When isBannerShown is true, this branch wins over every item check. It plays a
                // sound, shows EmpowerFragment and calls markEmpowerShown. Confirm dismisses the
                // fragment; cancel does nothing.
                if (WalletManager.isBannerShown()) {
                    RawSoundPlayer.play(R.raw.Aa3aaaAa927)

                    val dialog =
                        EmpowerFragment()
                    dialog.setOnEmpowerListener(object :
                        EmpowerFragment.OnEmpowerListener {
                        override fun onEmpowerConfirmed() {
                            if (dialog.isAdded) {
                                dialog.dismissAllowingStateLoss()
                            }
                        }

                        override fun cancel() {
                        }
                    })
                    dialog.show(supportFragmentManager, StringLookup.decode("", ""))
                    WalletManager.markEmpowerShown()
                } else if (adapter.selectedPosition < adapter.items.size) {
                    if (!adapter.items[adapter.selectedPosition].done && !adapter.items[adapter.selectedPosition].novice) {

                        // Eligible only when the balance covers the item's cash and its flag is
                        // non-null. Example: amount 500 and cash 300 open the confirm dialog;
                        // amount 200 shows the hint and requests an ad.
                        if (WalletManager.amountFlow.value >= adapter.items[adapter.selectedPosition].cash && adapter.items[adapter.selectedPosition].flag != null) {
                            showWithdrawConfirm()
                        } else {
                            showHintDialog()
                            // When an ad loads, the hint closes and a rewarded ad is shown with
                            // RewardAdListener. onNoAd only closes the hint, with no toast, unlike
                            // showHintWithAd.
                            AdSlotManager.lazyInstance.requestAds(
                                2000,
                                listener = object : AdLoadListener {
                                    override fun onAdLoaded(ad: FlyweightAd) {
                                        dismissHintDialog()
                                        ad.show(
                                            this@CoinWalletActivity,
                                            binding.adContainer,
                                            RewardAdListener(this@CoinWalletActivity, this@CoinWalletActivity)
                                        )
                                    }

                                    override fun onNoAd() {
                                        dismissHintDialog()
                                    }
                                }, scope = lifecycleScope
                            )
                        }

                    } else {
                        // Done or novice items: with fewer than 5 sessions the intro dialog opens.
                        // Otherwise the primary config is checked before the withdraw dialog.
                        if (WalletManager.sessionCount >= 5) {
                            val primaryConfig = WalletManager.primaryConfig
                            // All four must hold: config present, its coin at most remainFlow,
                            // remain above 0 (null counts as 0), and withdrawable exactly true
                            // (null fails). The return leaves the click listener, so
                            // WithdrawDialog is not launched.
                            if ( primaryConfig != null && primaryConfig.coin <= WalletManager.remainFlow.value && WalletManager.primaryConfig?.remain?:0 > 0 && WalletManager.primaryConfig?.additional?.withdrawable == true) {
                                showWithdrawConfirm()
                                return@setOnClickListener
                            }
                            WithdrawDialog.Launcher.launch(
                                supportFragmentManager,
                                adapter.items[adapter.selectedPosition]
                            )
                        } else {
                            showWithdrawDialog()
                        }

                    }
                }
            } else {
                // Reached only when no item is selected.
                ToastHelper.show("", "", EventNames)
            }
        }
        // pendingIntro is one-shot: it is cleared after the dialog opens. The delayed interstitial
        // is cancelled if the activity is destroyed within the 2000 ms.
        if (WalletManager.pendingIntro) {
            showWithdrawDialog()
            WalletManager.pendingIntro = false
        } else {
            lifecycleScope.launch {
                delay(2000)
                showInterstitialAd(false)
            }
        }
        setupProgress()
        // Observed only while STARTED. Each event redraws every row.
        Services.get(EventBus::class.java).observeEvent(
            this,
            WithdrawDetailEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: WithdrawDetailEvent ->
            lifecycleScope.launch {
                adapter.notifyDataSetChanged()
            }
        }

    }

    override fun onBackPressed() {
        // super runs first, then a TextValue with an empty string is posted with 0L as the last
        // argument.
        super.onBackPressed()
        val event = TextValue("")
        Services.get(EventBus::class.java).postEvent(TextValue::class.java.name, event, 0L)

    }

    /**
     * Both DialogCallbacks paths close the search dialog that showWithdrawConfirm opens. onCancel
     * also shows a toast.
     */
    override fun onConfirm() {
        dismissSearchDialog()
    }

    override fun onCancel() {
        dismissSearchDialog()
        ToastHelper.show("", "", EventNames)
    }

    override fun onSkip() {

    }

    /**
     * Updates the withdraw image and hint text for the chosen item. The shortfall shown is (cash −
     * balance) / 100. Example: cash 3000 and balance 1250 give 17.5.
     */
    override fun onItemWithdraw(withdrawItemData: WithdrawItem) {
        if (WalletManager.amountFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.btnWithdrawal.setImageResource(R.drawable.Gn59nnnn6G)
            binding.satisfyText.text = StringLookup.decode("", "")
            binding.satisfyText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
        } else {
            binding.btnWithdrawal.setImageResource(R.drawable.GiGi911iii1)
            binding.satisfyText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            binding.satisfyText.text =
                StringLookup.decode("", "") + (withdrawItemData.cash - WalletManager.amountFlow.value).toFloat() / 100f + ""
        }
        // Redraws all rows, then shows the withdraw tip and swaps the withdraw button image.
        adapter.notifyDataSetChanged()
        binding.withdrawTip.setVisible()
        binding.btnWithdraw.setImageResource(R.drawable.Duu9uuDu713)
    }

    override fun onDismiss2() {

    }

    /**
     * requestPinAppWidget needs API 26. If the field is null or pinning is unsupported, nothing
     * happens. If supported, a fresh AppWidgetManager local shadows the field for the request, and
     * enableReward is called right after.
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val componentName = ComponentName(this, ClockWidgetProvider::class.java)
        // request pin
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            // 获取 AppWidgetManager 实例
            val appWidgetManager = AppWidgetManager.getInstance(this)

            // 请求固定指定的小部件
            appWidgetManager.requestPinAppWidget(componentName, null, null)
            WalletManager.enableReward()
        }
    }

    fun playCoinAnimation(coinNum: Int) {
        // Each emission starts its own coroutine, and each waits until RESUMED. Updates made while
        // paused run in order on resume, so the last value wins.
        lifecycleScope.launchWhenResumed {
            binding.tvCoin.text =
                (coinNum.toFloat() / AppServices.coinProgress().progress).toString()
        }

    }


    /**
     * The row shows only when isAdShown is true, with a maximum of 7. Example: dayCount 3 shows a
     * bar at 3/7 and the text "3".
     */
    fun setupProgress() {
        if (WalletManager.isAdShown()) {
            binding.progressGroup.setVisible()
            binding.progressBar.max = 7
            binding.progressBar.progress = UserManager.dayCount
            binding.tvProgress.text = UserManager.dayCount.toString()
            binding.btnCollect.setOnClickListener {
                val owner = ProcessLifecycleOwner.get()
                // Launched on the process-wide scope, so it is not tied to this activity's
                // lifecycle. It switches straight to Main. setupProgress reruns after
                // rewardDialogCoroutine returns, which rebinds this listener.
                owner.lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        rewardDialogCoroutine(this@CoinWalletActivity)
                        setupProgress()
                    }
                }
            }
        } else {
            binding.progressGroup.setGone()
        }
    }

    fun showWithdrawDialog() {
        // The sound plays and markWalletShown is called only when isWalletShown returns true.
        if (WalletManager.isWalletShown()) {
            RawSoundPlayer.play(R.raw.AA251o5oooo)
            WalletManager.markWalletShown()
        }
        val dialog = RewardAdDialog()
        val bundle = Bundle()
        // If primaryConfig is null, the safe call yields null and toString() stores the text
        // "null".
        bundle.putString(StringLookup.decode("", ""), WalletManager.primaryConfig?.toJson().toString())
        dialog.arguments = bundle
        dialog.rewardListener = object : OnRewardListener {
            override fun onWalletItem(walletItemData: WalletItemData?) {
                val primaryConfig = WalletManager.primaryConfig
                // Same four-condition check as the withdraw button. Otherwise WithdrawDialog opens
                // in the dialog's child manager with the selected item, or item 0 when nothing is
                // selected.
                if ( primaryConfig != null && primaryConfig.coin <= WalletManager.remainFlow.value && WalletManager.primaryConfig?.remain?:0 > 0 && WalletManager.primaryConfig?.additional?.withdrawable == true) {
                    showWithdrawConfirm()
                    return
                }
                WithdrawDialog.Launcher.launch(
                    dialog.childFragmentManager,
                    adapter.items[if (adapter.selectedPosition != -1) adapter.selectedPosition else 0]
                )
            }
        }
        dialog.dismissListener = object :
            ActivityCallback {
            override fun onAttached(activity: FragmentActivity) {
                // When the dialog's callback fires with fewer than 5 sessions, AdDialogFragment is
                // stacked with argument 2. Confirm and cancel each dismiss it only if it is still
                // added.
                if (WalletManager.sessionCount < 5) {
                    AdDialogFragment().newInstance(
                        2
                    ).apply {
                        setListener(object :
                            AdDialogFragment.AdDialogListener {
                            override fun onConfirm() {
                                if (isAdded) {
                                    dismissAllowingStateLoss()
                                }
                            }

                            override fun cancel() {
                                if (isAdded) {
                                    dismissAllowingStateLoss()
                                }
                            }
                        })
                    }.show(supportFragmentManager, StringLookup.decode("", ""))
                }
            }
        }
        dialog.show(supportFragmentManager, StringLookup.decode("", ""))
    }

    fun showInterstitialAd(showClose: Boolean) {
        // A load preloads 1020 again before showing, and AdCallback receives showClose. With no
        // ad, only loadingDialog2 is dismissed.
        AdSlotManager.lazyInstance.requestAds(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    AdSlotManager.lazyInstance.preloadAdDefaults(1020)
                    ad.show(
                        this@CoinWalletActivity,  binding.adContainer, AdCallback(this@CoinWalletActivity, showClose))
                }

                override fun onNoAd() {
                    loadingDialog2.dismissAllowingStateLoss()
                }
            }, scope = lifecycleScope
        )

    }

    /**
     * Sends an event, then shows the hint. Unlike the inline flow in initContent, a missing ad
     * here also shows a toast.
     */
    fun showHintWithAd() {
        EventReporter.sendUserEvent(StringLookup.decode("", ""))
        showHintDialog()
        AdSlotManager.lazyInstance.requestAds(
            2000,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    this@CoinWalletActivity.dismissHintDialog()
                    ad.show(
                        this@CoinWalletActivity,
                        binding.adContainer,
                        RewardAdListener(this@CoinWalletActivity, this@CoinWalletActivity))
                }

                override fun onNoAd() {
                    this@CoinWalletActivity.dismissHintDialog()
                    ToastHelper.show("", "", EventNames)
                }
            }, scope = lifecycleScope
        )
    }

    fun showWithdrawConfirm() {
        EventReporter.sendUserEvent(StringLookup.decode("", ""))
        // When logged in, the search dialog text is shown first and stays until onConfirm or
        // onCancel. WithdrawAdDialog's callback requests 2000 with AdShowListener, and 2000 is
        // preloaded right after the dialog is shown.
        if (UserManager.isLoggedIn) {
            showSearchDialogText(StringLookup.decode("", ""))
            val callback = object :
                ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    EventReporter.sendClick(StringLookup.decode("", ""))
                    AdSlotManager.lazyInstance.requestAds(
                        2000,
                        listener = AdShowListener(this@CoinWalletActivity), scope = lifecycleScope
                    )
                }
            }
            val dialog = WithdrawAdDialog()
            dialog.dismissListener = callback
            dialog.show(supportFragmentManager, StringLookup.decode("", ""))
            AdSlotManager.lazyInstance.preloadAdDefaults(2000)
        } else {
            // When not logged in, the empower fragment is shown instead. Its cancel is a no-op,
            // and confirm dismisses it if it is added.
            val dialog =
                EmpowerFragment()
            dialog.setOnEmpowerListener(object :
                EmpowerFragment.OnEmpowerListener {
                override fun onEmpowerConfirmed() {
                    if (dialog.isAdded) {
                        dialog.dismissAllowingStateLoss()
                    }
                }

                override fun cancel() {
                }
            })
            dialog.show(supportFragmentManager, StringLookup.decode("", ""))
        }
    }

}
