/*
 * Runs the withdraw screen, which shows the coin balance and a sorted list of withdraw tiers, and
 * can lead the user through them with an on-screen guide. initContent reads the launch flags,
 * wires the clicks, and starts collectors that push the balance and tier list into the views. A
 * tier pick goes to onWalletItem, then viewModel.withdraw, and returns through onWithdrawResult,
 * which picks a toast, a dialog or an ad by error code. The main button shows ad 2000, and
 * AdListenerImpl reports its tracked impression as a task and shows the reward. The flags
 * guideMode, fromDeepLink, guideDone and adPending are shared across these callbacks and the
 * nested listeners, which read and reset them.
 */
package app.reward2

import account.Account
import account.GuideConfirmListener
import ad.AdPreLoadManager
import ad.AdShowListener
import adsdk.AdFlyweight
import analytics.AnalyticsLogger
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.DialogActionListener
import base.WithdrawDecoration
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCoinDialog
import com.binioter.guideview.GuideBuilder
import databinding.W3nScreenWithdrawBinding
import eventbus.EventBusCore
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginEvent
import login.WithdrawLogin
import report.EventReporters
import sound.SoundPlayHelper
import statusbar.StatusBarUtils
import strings.StringDecoder
import toast.Toasts
import util.ToastHelper
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.ActivityCallback
import app.config2.CompletionCallback
import app.dialog.CoinRewardDialog
import app.guide.ItemSpec
import app.loading.binding.ConstraintItemBinding
import app.loading.binding.TextItemBinding
import app.logging.showToastOrLog
import app.norvafen.showDialog
import app.ralvito.TaskReporter
import app.ralvito.TaskRewardCallback
import app.text2.StringLookup
import app.time.EventNames
import app.time.formatFloat
import com.app.mobile.ui.core.DialogHelper
import kotlinx.coroutines.flow.FlowCollector
import app.time.roundFloat

/**
 * Acts as its own click, guide, withdraw-result and guide-confirm listener, so all these callbacks
 * land here and work on the same four flags.
 */
class WithdrawActivity : BaseActivity(), app.config2.BindingProperty, app.config2.ViewModelProperty, View.OnClickListener,
    GuideListener, WithdrawCallback, GuideConfirmListener {

    /**
     * Inflated once, on first access, and the same instance is then read by initContent and by the
     * nested collectors and listeners.
     */
    override val binding: W3nScreenWithdrawBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        W3nScreenWithdrawBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity through viewModels(), so the wallet items and login days outlive a
     * configuration change.
     */
    override val viewModel: WithdrawViewModel by viewModels()

    /**
     * Set from the intent at start; chooses whether a guide is shown and which event onDestroy
     * posts.
     */
    private var guideMode = false
    /**
     * Chooses the guide target (the first tier versus the main button) and turns off the ad detour
     * in onWalletItem.
     */
    private var fromDeepLink = false
    /**
     * True only after the button guide is dismissed; AdListenerImpl then sends its extra ad events
     * and the guide reward dialog, and failures or a paid reward set it back to false.
     */
    private var guideDone = false
    /**
     * Set by onConfirm; the next tier pick shows ad 1030 instead of withdrawing, and either ad
     * outcome clears it.
     */
    private var adPending = false

    private val adapter by lazy {
        CoinMallAdapter(this, this)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    // The content view comes from the view binding, not from a layout id
    fun getLayoutId(): Int = -1

    fun initData() {}

    override fun initContent() {
        StatusBarUtils.setStatusBarLight(this, true)
        window.setDimAmount(0f)
        window.setLayout(-1, -1)

        // A missing intent or extra gives false for both flags, so a plain launch skips the guide
        // and only pulses the button.
        guideMode = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        fromDeepLink = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false

        // When groupFromJson returns null, applyConfig is skipped and the view model keeps its own
        // configuration.
        val targetCoins = groupFromJson(intent?.getStringExtra(StringDecoder.decode("", "")))
        targetCoins?.let { viewModel.applyConfig(it) }

        // showGuideOnList reads the first laid-out child of the list and gives up if there is
        // none. The 400 ms delay lets the adapter set below attach and lay out before the guide is
        // looked up.
        if (guideMode) {
            lifecycleScope.launch {
                delay(400)
                if (fromDeepLink) {
                    showGuideOnList()
                    playCoinAnimation()
                } else {
                    showGuideOnButton()
                }
            }
        } else {
            playCoinAnimation()
        }

        binding.coinInfo.setOnClickListener(this)
        binding.history.setOnClickListener(this)
        binding.withdrawButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            WithdrawDecoration(
                rightSpace = resources.getDimension(R.dimen.withdraw_item_space).toInt()
            )
        )

        // Each LoginEvent is handed to WithdrawLogin.handleAuthResult with this activity as both
        // host and callback, observed from CREATED on the immediate main dispatcher.
        EventBusProvider.get(EventBusCore::class.java).observeEvent(
            this,
            LoginEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LoginEvent ->
            WithdrawLogin.handleAuthResult(this@WithdrawActivity, event, this@WithdrawActivity)
        }

        // launchWhenCreated suspends collection while the activity is below CREATED, so the
        // balance text is only written while the views exist.
        lifecycleScope.launchWhenCreated {
            WalletManager.amountFlow.collect(AdCoinCollector(this@WithdrawActivity))
        }

        lifecycleScope.launchWhenCreated {
            viewModel.walletItems.collect(SortedListCollector(this@WithdrawActivity))
        }

        // Preloading ids 1020 and 1030 here lets later showAd calls for these ids find an ad
        // already loading.
        AdPreLoadManager.instance.preLoadAd(1020)
        AdPreLoadManager.instance.preLoadAd(1030)
    }

    /**
     * With adPending set (and no deep link), the tap only shows ad 1030 and does not withdraw.
     * Otherwise the tap is logged, 1030 is preloaded again, and the withdraw or login begins.
     */
    override fun onWalletItem(walletItemData: WalletItemData?) {
        if (adPending && !fromDeepLink) {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            AdPreLoadManager.instance.showAd(1030, listener = object : AdShowListener {
                override fun onAdFailed() {
                    hideGuide()
                    adPending = false
                }

                override fun onAdShow(adFlyweight: AdFlyweight) {
                    adFlyweight.show(this@WithdrawActivity, binding.adContainer, EmptyAdListener())
                    hideGuide()
                    adPending = false
                }
            }, scope = lifecycleScope)
        } else {
            AnalyticsLogger.logEvent(
                StringDecoder.decode("", ""),
                params = mapOf(
                    StringDecoder.decode("", "") to walletItemData?.coin
                )
            )
            AdPreLoadManager.instance.preLoadAd(1030)
            // A logged-out user is sent to login instead of withdrawing. A null item while logged
            // in does nothing.
            if (Account.isLogin) {
                if (walletItemData != null) {
                    viewModel.withdraw(walletItemData, this)
                }
            } else {
                WithdrawLogin.startLogin(this)
            }
        }
    }

    /**
     * The views are compared by identity against the binding, so only these four registered views
     * act.
     */
    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
            finish()
        } else if (v == binding.coinInfo) {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            val instance = PageDialogFragment()
            instance.show(supportFragmentManager, StringDecoder.decode("", ""))
        } else if (v == binding.history) {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            startActivity(Intent(this@WithdrawActivity, WithdrawHistoryActivity::class.java))
        } else if (v == binding.withdrawButton) {
            showSearchDialogText(StringDecoder.decode("", ""))
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            // The progress text is shown before the ad. A failed ad clears guideDone, while a
            // shown ad hands its events to AdListenerImpl, which dismisses that text later.
            AdPreLoadManager.instance.showAd(2000, listener = object : AdShowListener {
                override fun onAdFailed() {
                    hideGuide()
                    EventReporters.withdraw("", "", ToastHelper)
                    guideDone = false
                }

                override fun onAdShow(adFlyweight: AdFlyweight) {
                    hideGuide()
                    adFlyweight.show(
                        this@WithdrawActivity,
                        binding.adContainer,
                        AdListenerImpl(this@WithdrawActivity)
                    )
                }
            }, scope = lifecycleScope)
        }
    }

    /**
     * This only arms adPending; the ad itself waits for the user's next tier pick in onWalletItem.
     */
    override fun onConfirm() {
        adPending = true
        hideGuide()
    }

    override fun onSkip() {}

    /**
     * Cancelling closes the guide and reports, but leaves adPending as it was.
     */
    override fun onCancel() {
        hideGuide()
        EventReporters.withdraw("", "", ToastHelper)
    }

    /**
     * Runs after super.onDestroy. The event type tells receivers whether the screen was opened in
     * guide mode, and both events carry an empty string and are posted with a 0L delay.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (guideMode) {
            val event = WithdrawListEmptyEvent("")
            EventBusProvider.get(EventBusCore::class.java)
                .postEvent(WithdrawListEmptyEvent::class.java.name, event, 0L)
        } else {
            val event = WithdrawApplyEvent("")
            EventBusProvider.get(EventBusCore::class.java)
                .postEvent(WithdrawApplyEvent::class.java.name, event, 0L)
        }
    }

    /**
     * onWithdrawResult is called back from viewModel.withdraw with the item that was asked for, so
     * each branch can read that tier's coin amount and requirements.
     */
    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, walletItem: WalletItemData) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.SUCCESS -> {
                hideGuide()
                EventReporters.withdraw("", "", ToastHelper)
            }

            // Only START_WITHDRAW leads to the confirm dialog, whose confirm shows an ad before
            // payment.
            WithdrawErrorCode.START_WITHDRAW -> {
                showConfirmDialog(walletItem)
            }

            // The hint dialog's action shows ad 1030. The preload right after the dialog is shown
            // gives that ad a head start while the dialog is open.
            WithdrawErrorCode.FAILED -> {
                showSearchDialogText(StringDecoder.decode("", ""))
                val listener = object : DialogActionListener {
                    override fun onAction(activity: FragmentActivity) {
                        AdPreLoadManager.instance.showAd(1030, listener = object : AdShowListener {
                            override fun onAdFailed() {
                                hideGuide()
                                EventReporters.withdraw("", "", ToastHelper)
                                adPending = false
                            }

                            override fun onAdShow(adFlyweight: AdFlyweight) {
                                hideGuide()
                                adFlyweight.show(
                                    this@WithdrawActivity,
                                    binding.adContainer,
                                    AdListenerImpl(this@WithdrawActivity)
                                )
                            }
                        }, scope = lifecycleScope)
                    }
                }
                WithdrawHintDialog().apply { dismissListener = listener }
                    .show(supportFragmentManager, StringDecoder.decode("", ""))
                AdPreLoadManager.instance.preLoadAd(1030)
            }

            WithdrawErrorCode.COIN_DISCONTENT -> {
                hideGuide()
                EventReporters.withdraw("", "", ToastHelper)
            }

            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                hideGuide()
                // The number shown is the remaining views, counted with 0 when the tier has no
                // requirement. For example, needViewCount 5 with a count of 3 shows 2 between the
                // two decoded strings, and a negative value is shown as is.
                Toasts.show(StringDecoder.decode("", "") + ((walletItem.additional?.needViewCount ?: 0) - AdViewCountChecker.getAdViewCount()) + StringDecoder.decode("", ""))
            }

            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                hideGuide()
                // Same shape as the view-count toast: for example, needLoginDay 7 with 4 login
                // days shows 3.
                Toasts.show(
                    StringDecoder.decode("", "") + ((walletItem.additional?.needLoginDay ?: 0) - viewModel.loginDays.value) + StringDecoder.decode("", "")
                )
            }
        }
    }

    /**
     * Highlights the withdraw button inside the first visible tier; with no child laid out it
     * returns without showing anything.
     */
    private fun showGuideOnList() {
        val firstItem = binding.recyclerView.getChildAt(0) ?: return
        GuideBuilder().AAgg884gg3g(
            arrayOf(
                firstItem.findViewById<View>(R.id.item_withdraw_button)
            )
        ).A3Ay568yyyy(150).A833ffAff5f(20).AAc3ccc710c(true)
            .A872eeeeA3e(10).AAaa3aa54a(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                // Dismissing the list guide preloads ad 1030 for the tier pick that follows, and
                // starts login at once if the user is logged out.
                override fun onDismiss() {
                    AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
                    AdPreLoadManager.instance.preLoadAd(1030)
                    if (!Account.isLogin) {
                        WithdrawLogin.startLogin(this@WithdrawActivity)
                    }
                }
            }).A254xxxAxx1(WithdrawGuideSpec()).A3549hhhAhh().A9y690yyyyA(this)
    }

    /**
     * Guides onto the main button; on dismiss it records guideDone and clicks the button itself,
     * so the ad-2000 path runs with the guide extras switched on.
     */
    private fun showGuideOnButton() {
        GuideBuilder().AAgg884gg3g(binding.withdrawButton)
            .A3Ay568yyyy(150).A833ffAff5f(20).A872eeeeA3e(10).AAaa3aa54a(
                object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                    }

                    override fun onDismiss() {
                        AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
                        guideDone = true
                        binding.withdrawButton.performClick()
                        // Non-guide launches and deep-link guides start the pulse in initContent;
                        // this call starts it for the button-guide path.
                        playCoinAnimation()
                    }
                }).A254xxxAxx1(ButtonGuideSpec()).A3549hhhAhh().A9y690yyyyA(this)
    }

    /**
     * Scales the button 1.0 to 0.8 to 1.0 twice over 1500 ms, so each linear leg lasts 375 ms.
     */
    private fun playCoinAnimation() {
        val animator =
            ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f, 0.8f, 1.0f).apply {
                duration = 1500
                interpolator = LinearInterpolator()
                addUpdateListener { invalidationAnimator ->
                    val value = invalidationAnimator.animatedValue as Float
                    binding.withdrawButton.scaleX = value
                    binding.withdrawButton.scaleY = value
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Starting the same animator again on end makes it loop. Launching on
                    // lifecycleScope means no restart body runs once that scope is cancelled at
                    // destroy.
                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            animation.start()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        animator.start()
    }

    /**
     * Clears the guide, reports and plays the coin sound before the dialog, then hands the tier's
     * flag to the adapter.
     */
    private fun showConfirmDialog(walletItemData: WalletItemData) {
        hideGuide()
        EventReporters.withdraw("", "", ToastHelper)
        SoundPlayHelper.playSound(R.raw.withdraw_coin_sound)
        adapter.resetAndGetNext(walletItemData.additional?.flag)
        val listener = AdLoaderCallbackItem(walletItemData)
        // The dialog shows coins in units of 10000, at one decimal; for example, 25000 coins
        // becomes 2.5 and the text "2.5".
        val dialog = createCoinDialog(
            walletItemData.coin.div(10000f).roundFloat(1).toString()
        )
        dialog.setOnConfirmListener(listener)
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    // The collectors and listeners this screen hands its flows, ads and guides (merged from its other version,
    // WithdrawActivity.kt, under this version's names; its reward-pending and guide-done flags are this one's guideDone)
    class AdCoinCollector(private val withdrawActivity: WithdrawActivity) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            return updateCoinCount(value)
        }

        /**
         * Writes the raw count, then the count divided by 10000; for example, 25000 shows 25000
         * and passes 2.5 to formatFloat for the string resource.
         */
        suspend fun updateCoinCount(pc: Int) {

            withdrawActivity.binding.coinCount.text = "${pc}"

            val price = pc / 10000f
            withdrawActivity.binding.coinRemain.text =
                withdrawActivity.getString(R.string.Crr9Cr909rr, formatFloat(price).toString())
        }

    }

    class SortedListCollector(private val withdrawActivity: WithdrawActivity) : FlowCollector<List<CoinState?>?> {
        override suspend fun emit(value: List<CoinState?>?) {
            return applySortedList(value)
        }

        /**
         * A null list is ignored, so the adapter keeps its last items. Otherwise the tiers are
         * sorted before updateItems.
         */
        suspend fun applySortedList(list: List<CoinState?>?) {
            list?.let {
                withdrawActivity.adapter.updateItems(
                    it.sortedWith(SuffixNumberComparator()),
                    true
                )
            }
        }

        // Orders entries by the number after the last delimiter in their flag; missing values sort first
        class SuffixNumberComparator : Comparator<CoinState?> {
            override fun compare(o1: CoinState?, o2: CoinState?): Int {
                // Each flag is split on a decoded delimiter, and its last part must parse as an
                // integer, since toInt throws otherwise. The comparison is numeric, so endings 3
                // and 10 order as 3 before 10, not as text.
                val num1 = o1?.additional?.flag?.split(StringLookup.decode("", ""))?.last()?.toInt()
                val num2 = o2?.additional?.flag?.split(StringLookup.decode("", ""))?.last()?.toInt()
                return compareValues(num1, num2)
            }

        }

    }

    /**
     * Handles events from the ads shown by the main button and by the failed-withdraw hint; the
     * extra open and loaded events are sent only while guideDone is true.
     */
    class AdListenerImpl(private val withdrawActivity: WithdrawActivity) : AdEventListener {
        override fun onAdOpened() {
            if(withdrawActivity.guideDone){
                EventReporter.sendAdOpenEvent(StringLookup.decode("", ""))
            }
        }

        override fun onAdLoaded() {
            if(withdrawActivity.guideDone){
                EventReporter.sendAdLoadedEvent(StringLookup.decode("", ""))
            }
            // Every load, guided or not, also asks AdSlotManager for banner 1040, sized from a
            // dimension resource.
            AdSlotManager.getInstance().loadBanner(1040, withdrawActivity.resources.getDimension(R.dimen.EEt6tttt949).toInt(), 0)
        }

        /**
         * A failed ad ends the guided run and removes the progress text that the caller showed
         * before the ad.
         */
        override fun onAdFailed(adError: ApiError) {
            withdrawActivity.guideDone = false
            withdrawActivity.dismissSearchDialog()
            showToastOrLog("", "", EventNames)
        }

        /**
         * After validating the arguments, the progress text is shown again while the task report
         * runs, and RewardListener removes it on either outcome.
         */
        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            AdArgsValidator.validate("", "", uuid, "", "", adId, "", "", requestId)
            withdrawActivity.showSearchDialogText(StringLookup.decode("", ""))
            TaskReporter.reportTask(
                uuid, StringLookup.decode("", ""), slotId, platformId, adId, price, adActivityTime,
                RewardListener(withdrawActivity), withdrawActivity.lifecycleScope
            )
        }

        class RewardListener(private val withdrawActivity: WithdrawActivity) : TaskRewardCallback {
            override fun onFailure(code: Int, message: String) {
                withdrawActivity.dismissSearchDialog()
                withdrawActivity.guideDone = false
            }

            /**
             * The dialog depends on guideDone: the guided run gets CoinRewardDialog, which chains
             * into the list guide, and any other run gets the generic coin-task fragment.
             */
            override fun onReward(rewardCoinNumber: Long) {
                withdrawActivity.dismissSearchDialog()

                if (withdrawActivity.guideDone) {
                    CoinRewardDialog.newInstance(rewardCoinNumber.toInt()).apply {
                        dismissListener = RewardDialogCallback(withdrawActivity)
                    }.show(withdrawActivity.supportFragmentManager, StringLookup.decode("", ""))
                } else {
                    val fragment = DialogHelper.createCoinTaskFragment(
                        rewardCoinNumber.toInt(),
                        StringLookup.decode("", "")
                    )
                    val supportFragmentManager = withdrawActivity.supportFragmentManager
                    showDialog("", "", supportFragmentManager, "", "", fragment, supportFragmentManager)
                }

                // After any reward the view count goes up and guideDone is cleared, so the guided
                // dialog appears at most once per button-guide dismissal.
                AdViewCountStore.incrementAdViewCount()
                withdrawActivity.guideDone = false
            }

            /**
             * Its onAttached opens the tier-list guide, so the guided flow moves from the main
             * button on to the first tier.
             */
            class RewardDialogCallback(private val withdrawActivity: WithdrawActivity) : ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    withdrawActivity.showGuideOnList()
                }
            }
        }

    }

    /**
     * Used for the ad shown from onWalletItem: every event but the tracked one is ignored, so no
     * reward is reported for it.
     */
    class EmptyAdListener : AdEventListener {
        override fun onAdOpened() {

        }

        override fun onAdLoaded() {}

        override fun onAdFailed(adError: ApiError) {}

        override fun onAdTracked(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
        ) {
            AdArgsValidator.validate("", "", uuid, "", "", adId, "", "", requestId)
            // Preloads id 1030 again after each impression, so the next showAd for that id has an
            // ad loading.
            AdSlotManager.getInstance().preloadAd(1030)
        }

    }

    /**
     * Guide label spec for the main button; its view is a text item whose title is set from a
     * decoded string.
     */
    class ButtonGuideSpec : ItemSpec {

        override val span: Int
            get() = 4

        override val height: Int
            get() = 48

        override val xOffset: Int
            get() = 0

        override val yOffset: Int
            get() = 10

        override fun createView(inflater: LayoutInflater): View {
            return TextItemBinding.inflate(inflater).apply {
                title.text = StringLookup.decode("", "")
            }.root
        }
    }

    /**
     * Guide label spec for the first tier; its view is the constraint item as inflated, with no
     * text set here.
     */
    class WithdrawGuideSpec : ItemSpec {
        override val span: Int
            get() = 5
        override val height: Int
            get() = 32

        override val xOffset: Int
            get() = 0

        override val yOffset: Int
            get() = 0

        override fun createView(inflater: LayoutInflater): View {
            return ConstraintItemBinding.inflate(inflater).root
        }

    }

    /** The confirm dialog's answer: the ad before the tier is paid, which pays it once watched (AdLoaderCallback). */
    inner class AdLoaderCallbackItem(private val walletItemData: WalletItemData) : CompletionCallback {
        /**
         * Declared inner so it can pass this activity and its lifecycleScope; the item it holds
         * ties the ad's payout to the tier that was confirmed.
         */
        override fun onComplete() {
            AdPreLoadManager.instance.showAd(1030, listener = AdLoaderCallback(this@WithdrawActivity, walletItemData), scope = lifecycleScope)
        }
    }
}
