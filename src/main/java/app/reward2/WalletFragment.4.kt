/*
 * Shows a full-screen wallet dialog that lists withdrawal tiers from the database in a two-column
 * grid, shows the coin balance, and sends a withdraw tap through login, cash-out prompt, ad and
 * withdrawal dialogs depending on WalletManager state. onViewReady wires every click handler, flow
 * collector and event-bus subscription, and it also starts an ad request when the dialog opens.
 * Ads are requested through AdSlotManager with this fragment's lifecycleScope. Their listeners
 * dismiss loadingDialog, continue into showWithdrawDialog, or call WalletManager.withdrawItem for
 * the selected tier. The paths share the adapter's selectedPosition and items, the WalletManager
 * flows, and the single lazily built loadingDialog.
 */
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
import com.binioter.guideview.A3549hhhAhh_2
import app.ad.AdListener
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.core.UserPrefs
import app.dialog.TipDialog
import app.logging.ToastHelper
import app.time.ToastDefaults
import app.time.formatDouble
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

/**
 * Implements ItemWithdrawCallback so the list adapter can report tier taps through onItemWithdraw,
 * and DialogCallbacks for the onConfirm, onSkip and onCancel hooks.
 */
class WalletFragment : BaseDialogFragment<WalletBinding>(), ItemWithdrawCallback, DialogCallbacks {
    /**
     * Built on first access with requireContext, so it must not be touched before the fragment is
     * attached; this fragment is passed in as the adapter's ItemWithdrawCallback.
     */
    val adapter: WalletV2ListAdapter by lazy {
        WalletV2ListAdapter(requireContext(), this@WalletFragment)
    }

    /**
     * One instance serves every path: the opening ad flow shows it, and each ad listener dismisses
     * it when an ad loads or when no ad is available.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WalletBinding {
        return WalletBinding.inflate(inflater, container, false)
    }

    /**
     * Assigned in onViewReady; requestPinWidget does nothing while this is still null.
     */
    var widgetManager: AppWidgetManager? = null

    var pinRequested: Boolean = false

    override fun onViewReady() {
        // The safe calls mean nothing is collected when adContainer is null; collection stops when
        // lifecycleScope is cancelled with the view.
        this@WalletFragment.lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow()?.collect(VisibilityCollector(this@WalletFragment))
        }
        widgetManager = AppWidgetManager.getInstance(requireActivity())
        dialog?.window?.let { window ->
            window.setType(1)
        }
        // Warms slot 2000, the same slot that the withdraw button's ad branch and the cash-out
        // prompt request later.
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
        // When the device model matches, the sync row is hidden and the progress bar shows the day
        // count out of 7; for example, a day count of 3 fills 3 of 7 steps and the text reads "3".
        if (DialogHelper.getDeviceModel() == StringLookup.decode("", "")) {
            setGone(binding.syncLayout)
            binding.progressBar.max = 7
            binding.progressBar.progress = UserStats.getDayCount()
            binding.dayCountText.text = UserStats.getDayCount().toString()
            binding.syncButton.setOnClickListener {
                // Started from the process scope on IO, but showCoinDialog relaunches on this
                // fragment's lifecycleScope, so its dialogs are still created on the main thread.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    showCoinDialog()
                }
            }
        } else {
            setVisible(binding.syncLayout)
        }
        // Login results are handled from CREATED onward on the main dispatcher; the ad listener is
        // passed only when the login type matches, otherwise the helper gets null.
        ServiceLocator.get(EventBus::class.java)
            .subscribe(
                this@WalletFragment, AuthResult::class.java.name, Lifecycle.State.CREATED,
                Dispatchers.Main.immediate, false
            ) { authResult: AuthResult ->
                if (DialogHelper.getLoginType() == StringLookup.decode("", "")) {
                    WeChatLoginHelper.handleAuthResult(requireActivity() as BaseDialogActivity, authResult, SimpleAdListener(this@WalletFragment))
                } else {
                    WeChatLoginHelper.handleAuthResult(requireActivity() as BaseDialogActivity, authResult, null)
                }
            }
        this@WalletFragment.lifecycleScope.launchWhenCreated {
            WalletManager.amountFlow.collect(ScoreAnimator(this@WalletFragment))
        }
        // Initial text before the amount collector runs: coins divided by the coin rate as a
        // Float; for example, 5000 coins at a rate of 10000 shows "0.5".
        binding.balanceText.text =
            (WalletManager.amountFlow.value.toFloat() / AppServices.getRalviToState().getCoinRate()).toString()
        this@WalletFragment.lifecycleScope.launchWhenCreated {
            // Each database emission of the full withdraw-item list goes to ItemListCollector,
            // which keeps the grid in step with the table.
            AppDatabase.instance.withdrawItemDao().observeAll().collect(ItemListCollector(this@WalletFragment))
        }
        binding.recyclerView.adapter = adapter
        // The dimension is read in pixels and truncated to Int, then used for both horizontal and
        // vertical spacing.
        val spacing: Int =
            resources.getDimension(R.dimen.AAaa3aa54a).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, spacing, false))
        // The withdraw tap takes one of four routes: the login banner, the withdraw dialog, the
        // cash-out prompt, or an ad on slot 2000.
        binding.withdrawButton.setOnClickListener {
            // While isBannerShown is true, the tap only plays a sound and opens the login sheet,
            // then markBannerShown is called; the tier checks below run on a later tap.
            if (WalletManager.isBannerShown()) {
                SoundEffects.play(R.raw.Aa3aaaAa927)
                val fragment: EmpowerFragment = EmpowerFragment()
                fragment.setOnEmpowerListener(RewardDialogListener(fragment))
                fragment.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
                WalletManager.markBannerShown()
            } else {
                // The selection must index into items; with an empty list or a stale position, the
                // tap is ignored by the return further down.
                if (adapter.selectedPosition < adapter.items.size) {
                    val adapter_item: WithdrawItem = adapter.items[adapter.selectedPosition]
                    // Claimed or novice tiers go to the withdraw dialog directly once 5 or more
                    // views are counted, and to showWithdrawDialog before that.
                    if (adapter_item.claimed || adapter_item.novice) {
                        if (WalletManager.getViewedCount() >= 5) {
                            // must becomes true only if the primary config exists, its cash is at
                            // most cashFlow, remain is above 0 and additional is enabled. For
                            // example, cash 30, cashFlow 50, remain 1 and enabled gives the
                            // cash-out prompt; remain 0 opens WithdrawDialog.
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
                        // For other tiers, the cash-out prompt needs both enough coins and a
                        // non-null flag; for example, an amount of 800 against a tier cash of 1000
                        // falls through to the slot 2000 ad request.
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
        // Runs once per view. If auto refresh is off, an interstitial with autoShow true is
        // requested after 1 second. Otherwise one of the login-type branches runs, and
        // disableAutoRefresh is called after that request has started. The delays suspend on
        // lifecycleScope, so dismissing the dialog before they end cancels the request.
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
                    // This branch waits 2 seconds without the loading dialog and passes false, so
                    // tracking this ad does not open the withdraw dialog.
                    delay(2000)
                    showInterstitialAd(false)
                }
                WalletManager.disableAutoRefresh()
            }
        }
        // Each reward event received while at least STARTED runs TaskCompletedAction in its own
        // coroutine; ResultCallback posts such an event after a successful withdrawal.
        ServiceLocator.get(EventBus::class.java)
            .subscribe(
                this@WalletFragment, TaskPositionReward::class.java.name, Lifecycle.State.STARTED,
                Dispatchers.Main.immediate, false
            ) { reward: TaskPositionReward ->
                this@WalletFragment.lifecycleScope.launch {
                    TaskCompletedAction(reward, this@WalletFragment).invoke()
                }
            }
    }

    /**
     * Confirm and cancel both end the host flow through callHostCancel; only cancel also logs an
     * event, and skip does nothing.
     */
    override fun onConfirm() {
        callHostCancel()
    }

    override fun onSkip() {
    }

    override fun onCancel() {
        callHostCancel()
        AnalyticsLogger.logEvent("", "", EventNames)
    }

    /**
     * launchWhenResumed suspends the animation until the fragment is resumed, so a call made while
     * paused plays once it resumes.
     */
    fun animateCoins(coinNum: Int) {
        this@WalletFragment.lifecycleScope.launchWhenResumed {
            coinDialogCoroutine(coinNum, requireActivity())
        }
    }

    private fun showRewardAd(autoShow: Boolean) {
        // Ad slot 1020 is used unless the store holds another one
        val adId: Int = (TaskStatusStore.taskStatus ?: 1020).toInt()
        AdSlotManager.getLazyInstance().requestAds(adId, listener = object : AdLoadListener {
            override fun onAdLoaded(ad: FlyweightAd) {
                // The preload is always for 1020, whatever slot was just requested.
                AdSlotManager.getLazyInstance().preloadAd(1020)
                // requireActivity is called when the load completes and throws if the fragment has
                // detached by then; showInterstitialAd instead checks activity for null.
                ad.showAd(
                    requireActivity(), binding.adContainer,
                    RewardAdListener(autoShow)
                )
            }

            override fun onNoAd() {
                loadingDialog.dismissAllowingStateLoss()
            }
        }, scope = this@WalletFragment.lifecycleScope)
    }

    /**
     * The sound plays only while isWalletShown is true, and markWalletShown is called right after
     * it.
     */
    private fun showWithdrawDialog() {
        if (WalletManager.isWalletShown()) {
            SoundEffects.play(R.raw.AA251o5oooo)
            WalletManager.markWalletShown()
        }
        val fragment: WithdrawFragment = DialogHelper.createWithdrawFragment()
        val bundle: Bundle = Bundle()
        // If there is no primary config, the safe call yields null, and toString stores the text
        // "null" under the key.
        bundle.putString(StringLookup.decode("", ""), WalletManager.getPrimaryConfig()?.toJson().toString())
        fragment.arguments = bundle
        // Applies the same must check as the withdraw button, but launches WithdrawDialog inside
        // the WithdrawFragment's own child manager and returns early if the selection is out of
        // range.
        fragment.setWalletItemCallback(object : WalletItemCallback {
            override fun onWalletItem(walletItemData: WalletItemData?) {
                if (adapter.selectedPosition >= adapter.items.size) return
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
        // When the withdraw sheet reports back, an interstitial without a follow-up is requested
        // only while fewer than 5 views are counted; passing false keeps that ad from reopening
        // this sheet.
        fragment.setOnDialogDismissListener(object : ActivityCallback {
            override fun onAttached(activity: FragmentActivity) {
                if (WalletManager.getViewedCount() < 5) {
                    showInterstitialAd(false)
                }
            }
        })
        fragment.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
    }

    /**
     * A logged-in user gets a hint and the cash-out prompt, and the ad is requested only when that
     * prompt calls back. A user who is not logged in gets the login sheet instead.
     */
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
            // Slot 2000 is preloaded right after the prompt is shown, before the user can dismiss
            // it and trigger the request in cashOutAdListener.
            AdSlotManager.getLazyInstance().preloadAd(2000)
        } else {
            val fragment: EmpowerFragment = EmpowerFragment()
            fragment.setOnEmpowerListener(WithdrawConfirmListener(fragment))
            fragment.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
        }
    }

    companion object {
        /**
         * Stores isNovice in the arguments, so it survives the fragment being recreated; the
         * default is false.
         */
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

    /**
     * Together with the MATCH_PARENT width and height below, the dialog fills the window without
     * dimming what is behind it.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Always uses slot 1020 and preloads it again after a load; when the fragment has no activity
     * at load time, the ad is dropped without showing.
     */
    private fun showInterstitialAd(autoShow: Boolean) {
        AdSlotManager.getLazyInstance()
            .requestAds(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    AdSlotManager.getLazyInstance().preloadAd(1020)
                    val activity: FragmentActivity? = this@WalletFragment.activity
                    if (activity != null) {
                        ad.showAd(
                            activity, binding.adContainer,
                            InterstitialAdListener(autoShow)
                        )
                    }
                }

                override fun onNoAd() {
                    loadingDialog.dismissAllowingStateLoss()
                }
            }, scope = this@WalletFragment.lifecycleScope)
    }

    /**
     * Requires API 26. It acts only if onViewReady has set widgetManager and the launcher supports
     * pinning; it then passes no extras or callback, and markWidgetPinRequested is called only in
     * that case.
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val name: ComponentName = ComponentName(requireActivity(), WalletWidgetProvider::class.java)
        val manager: AppWidgetManager? = widgetManager
        if (manager != null && manager.isRequestPinAppWidgetSupported) {
            AppWidgetManager.getInstance(requireActivity()).requestPinAppWidget(name, null, null)
            WalletManager.markWidgetPinRequested()
        }
    }

    /**
     * Posted as sticky with an empty text, so subscribers that register after this dialog closes
     * still receive the latest value.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ServiceLocator.get(EventBus::class.java)
            .postSticky(TextValue::class.java.name, TextValue(""), 0L)
    }

    override fun onDismiss2() {
    }

    /**
     * Uses the same test as the withdraw button's cash-out branch: coins at or above the tier cash
     * and a non-null flag show the cash-out row. notifyDataSetChanged then rebinds every row.
     */
    override fun onItemWithdraw(withdrawItemData: WithdrawItem) {
        if (WalletManager.amountFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            setVisible(binding.cashOutLayout)
        } else {
            setGone(binding.cashOutLayout)
        }
        adapter.notifyDataSetChanged()
    }

    // =========================== 合并自其他版本（.kt / .2 / .3） ===========================

    /**
     * 提现相关弹窗的显示逻辑（.2）：天数未满7天显示提醒弹窗，未登录显示授权弹窗，已登录显示提现弹窗
     */
    private fun showCoinDialog() {
        // The checks run in this order and each stops the coroutine with return@launch: under 7
        // days gives TipDialog, a missing login gives the login sheet, and only the remaining case
        // gets WithdrawDialog. The day count here comes from UserPrefs, not from UserStats as on
        // the progress bar.
        lifecycleScope.launch {
            val prefManager = UserPrefs
            if (prefManager.dayCount < 7) {
                var tipDialog = TipDialog()
                // When the tip closes, ActivityPermissionCallback may ask the launcher to pin the
                // wallet widget.
                tipDialog.dismissListener = ActivityPermissionCallback(this@WalletFragment)
                tipDialog.show(requireActivity().supportFragmentManager,
                    StringLookup.decode("", ""))
                return@launch
            }
            if (!prefManager.isLoggedIn()) {
                val empowerFragment = EmpowerFragment()
                empowerFragment.setOnEmpowerListener(ExitDialogListener(empowerFragment))
                empowerFragment.show(requireActivity().supportFragmentManager,
                    StringLookup.decode("", ""))
                return@launch
            }
            val withdrawDialog = app.dialog.WithdrawDialog()
            withdrawDialog.show(requireActivity().supportFragmentManager,
                StringLookup.decode("", ""))
        }
    }

    // The guide over the first tiers, which ItemListCollector shows once the six tiers load; shown once
    fun showGuide() {
        val layoutManager = binding.recyclerView.layoutManager
        // findViewByPosition returns null for positions not currently laid out, so fewer than four
        // views may reach the guide.
        A3549hhhAhh_2()
            .AAgg884gg3g(
                layoutManager?.findViewByPosition(0),
                layoutManager?.findViewByPosition(1),
                layoutManager?.findViewByPosition(2),
                layoutManager?.findViewByPosition(3)
            )
            .A3549hhhAhh()
            .AA251o5oooo(requireActivity(), binding.adContainer)
        // The notify flag is cleared right after the guide is built.
        WalletManager.disableNotify()
    }

    /**
     * Confirm logs an event, starts login on the host activity, then dismisses the sheet; the cast
     * fails if the host is not a BaseDialogActivity. Cancel only dismisses.
     */
    class RewardDialogListener(private val empowerFragment: EmpowerFragment) : EmpowerFragment.OnEmpowerListener {
        override fun onEmpowerConfirmed() {
            EventReporter.sendEvent(StringLookup.lookup("", ""))
            WeChatLoginHelper.startLogin(empowerFragment.requireActivity() as BaseDialogActivity)
            empowerFragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            empowerFragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Same behavior as RewardDialogListener; showCoinDialog uses this one when the user is not
     * logged in.
     */
    class ExitDialogListener(private val empowerFragment: EmpowerFragment) : EmpowerFragment.OnEmpowerListener {
        override fun onEmpowerConfirmed() {
            EventReporter.sendEvent(StringLookup.lookup("", ""))
            WeChatLoginHelper.startLogin(empowerFragment.requireActivity() as BaseDialogActivity)
            empowerFragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            empowerFragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Pins the widget only when isRewardEnabled returns false; TipDialog calls it from its dismiss
     * listener.
     */
    class ActivityPermissionCallback(private val fragment: WalletFragment) : ActivityCallback {
        @RequiresApi(26)
        override fun onAttached(activity: FragmentActivity) {
            if (!WalletManager.isRewardEnabled()) {
                fragment.requestPinWidget()
            }
        }
    }

    /**
     * Used by showCashOutPrompt for users who are not logged in; same login flow as above, but the
     * event goes through trackEvent.
     */
    class WithdrawConfirmListener(private val fragment: EmpowerFragment) : EmpowerFragment.OnEmpowerListener {
        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }

        override fun onEmpowerConfirmed() {
            EventReporter.trackEvent(StringLookup.decode("", ""))
            WeChatLoginHelper.startLogin(fragment.requireActivity() as BaseDialogActivity)
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Handles the slot 2000 ad requested after the cash-out prompt closes; when no ad is
     * available, it logs the event, ends the host flow and shows a toast.
     */
    class CashOutAdListener(private val fragment: WalletFragment) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            EventReporter.trackAdLoaded(StringLookup.decode("", ""))
            // RewardAdListener here resolves to the nested class below, which takes the fragment,
            // and not to the inner RewardAdListener that takes a Boolean.
            adFlyweight.show(fragment.requireActivity(), fragment.binding.adContainer, RewardAdListener(fragment))
        }

        override fun onNoAd() {
            EventReporter.trackAdLoaded(StringLookup.decode("", ""))
            fragment.callHostCancel()
            ToastHelper.showToast("", "", ToastDefaults)
        }

        /**
         * The withdrawal runs only after the ad reports tracking; a failed ad ends the host flow
         * with a toast, and the load and open callbacks do nothing.
         */
        class RewardAdListener(private val fragment: WalletFragment) : app.ads.api.AdListener {
            override fun onAdFailed(adError: ApiError) {
                fragment.callHostCancel()
                ToastHelper.showToast("", "", ToastDefaults)
            }

            override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                EventReporter.trackAdTracked(StringLookup.decode("", ""))

                if (fragment.adapter.selectedPosition < fragment.adapter.items.size) {
                    // Withdraw the currently selected item
                    WalletManager.withdrawItem(
                        fragment.adapter.items[fragment.adapter.selectedPosition],
                        ResultCallback(fragment)
                    )
                } else {
                    // No valid selection: end the flow
                    EventReporter.trackWithdraw(StringLookup.decode("", ""))
                    fragment.callHostCancel()
                    ToastHelper.showToast("", "", ToastDefaults)
                }
            }

            override fun onAdLoaded() {

            }

            override fun onAdOpened() {

            }

            /**
             * Receives WalletManager's withdrawal outcome for the selected tier.
             */
            class ResultCallback(private val fragment: WalletFragment) : WithdrawCallback {
                override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                    EventReporter.trackWithdraw(StringLookup.decode("", ""))

                    when (withdrawErrorCode) {
                        WithdrawErrorCode.SUCCESS -> {
                            fragment.callHostCancel()
                            val activity = fragment.activity
                            if (activity != null) {
                                // The amount shown is the tier's cash divided by the coin rate,
                                // converted to Double and formatted to one decimal place.
                                val amount = (withdrawItemData.cash / AppServices.appContext().coinRate()).toDouble().formatDouble(1).toString()
                                val dialog = DialogHelper.createCashDialog(amount)
                                dialog.show(activity.supportFragmentManager, StringLookup.decode("", ""))
                            }

                            // For tiers that need a reward, the ad count is refreshed and two
                            // events are posted; the TaskPositionReward reaches this fragment's
                            // own STARTED subscription.
                            if (fragment.adapter.items[fragment.adapter.selectedPosition].rewardRequired) {
                                WalletManager.refreshAdCount()
                                // Notify listeners about the reward and the refresh marker
                                val reward = TaskPositionReward("", 0)
                                ServiceLocator.get(EventBus::class.java).post(TaskPositionReward::class.java.name, reward, 0L)
                                val marker = EmptyMarker()
                                ServiceLocator.get(EventBus::class.java).post(EmptyMarker::class.java.name, marker, 0L)
                            }
                        }

                        else -> {
                            EventReporter.trackWithdraw(StringLookup.decode("", ""))
                            fragment.callHostCancel()
                            ToastHelper.showToast("", "", ToastDefaults)
                        }
                    }
                }
            }
        }
    }

    /**
     * 奖励广告监听器（.2）：广告加载成功后关闭加载中对话框，提现阶段广告展示后触发提现流程
     */
    inner class RewardAdListener(private val isWithdrawStageAd: Boolean) : AdListener {

        override fun onAdOpened() {
        }

        /**
         * Loading is where the loading dialog is dismissed; a failure leaves it to the caller's
         * onNoAd path.
         */
        override fun onAdLoaded() {
            loadingDialog.dismissAllowingStateLoss()
        }

        override fun onAdFailed(adError: ApiError) {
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
            // The tracking arguments are checked before the follow-up; only a true flag, as from
            // the opening flow, then opens the withdraw sheet.
            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
            if (isWithdrawStageAd) {
                showWithdrawDialog()
            }
        }

    }

    /**
     * 插页广告监听器（.2）：广告加载成功时关闭加载中对话框，提现阶段广告展示后执行提现逻辑
     */
    inner class InterstitialAdListener(private val isWithdrawStageAd: Boolean) : AdListener {
        override fun onAdOpened() {
        }

        override fun onAdLoaded() {
            // Dismissing here covers the opening flow, which showed the loading dialog before
            // requesting this ad.
            loadingDialog.dismissAllowingStateLoss()
        }

        override fun onAdFailed(adError: ApiError) {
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
            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
            // Only the opening flow with autoShow true reaches showWithdrawDialog from here.
            if (isWithdrawStageAd) {
                showWithdrawDialog()
            }
        }
    }
}
