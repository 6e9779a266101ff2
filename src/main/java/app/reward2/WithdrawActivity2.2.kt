/*
 * Runs the withdrawal screen. It keeps the wallet amount counter, the tip flipper and the withdraw
 * item grid in step with their flows, and starts looping button and card animations. The main
 * button picks a route from the selected item and the wallet state: login and then a reward ad, a
 * plain ad request, DialogManager, or a configurable dialog. Each nested listener and collector
 * holds this activity and reaches its adapter, viewBinding and dialog helpers through it. The
 * animators are started in initContent and cancelled in onDestroy.
 */
package app.reward2

import android.animation.ValueAnimator
import ElviNex.TaskPositionReward
import android.view.animation.AccelerateInterpolator
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.dialog.toDisplayAmount
import app.events.AdEvent
import app.logging.AnalyticsLogger
import app.ralvito.AppServices
import app.time.formatPercentLong
import flipper.FlipTextController
import kotlinx.coroutines.flow.FlowCollector
import ui.widget.NumberUpdateListener
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.config2.GridSpacingItemDecoration
import app.loading.binding.WithdrawBinding
import app.logging.AnalyticsLogger.logEvent
import app.service.EventBus
import app.service.ServiceLocator
import DallaRex.DialogCallbacks
import app.session.UserSession
import app.store2.TimeSource
import app.ralvito.RalviToManager
import app.text2.StringLookup.lookup
import app.time.ToastHelper
import app.time.floorToHour
import app.ui.WindowUtils
import app.wallet.withdraw.DialogManager
import app.web.WebPageActivity
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers

/**
 * Acts as the adapter's withdraw callback through onItemWithdraw and as the dialog callback
 * through onConfirm, onCancel, onDismiss2 and onSkip.
 */
class WithdrawActivity2() : BaseDialogActivity(), app.config2.ViewBindingProperty, app.config2.PresenterProperty, ItemWithdrawCallback, DialogCallbacks{

    /**
     * Scoped to this activity by viewModels(). Its items flow feeds TipsCollector.
     */
    override val presenter: WalletListViewModel by viewModels()

    /**
     * The binding is inflated on first access. The animator update listeners and the nested
     * classes all read views through it.
     */
    override val viewBinding: WithdrawBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WithdrawBinding.inflate(layoutInflater)
    }

    /**
     * Built on first access. The collectors and listeners below reach it through their activity
     * reference, including items and selectedPosition.
     */
    val adapter by lazy {
        WalletListAdapter2(this, this)
    }

    /**
     * Scales the confirm button 1.0 to 1.1 and back over 1300 ms, restarting forever. initContent
     * starts it only when the confirm button is enabled, and onDestroy cancels it.
     */
    val pulseAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f).apply {
        duration = 1300
        interpolator = BounceInterpolator() // 使用反弹插值器
        addUpdateListener {
            val animatedValue = it.animatedValue as Float
            viewBinding.confirmButton.scaleX = animatedValue
            viewBinding.confirmButton.scaleY = animatedValue
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE // 无限循环
    }

    /**
     * Stays empty until initContent fills it, so onDestroy has nothing to cancel if initContent
     * never ran.
     */
    private var animators: List<ValueAnimator> = emptyList()

    /**
     * Confirm and cancel both close the search dialog. Only cancel also logs an event.
     */
    override fun onConfirm() {
        this.dismissSearchDialog()
    }

    override fun onCancel() {
        this.dismissSearchDialog()

        logEvent("", "", ToastHelper)
    }

    override fun onDismiss2() {
    }

    override fun onSkip() {
    }

    override fun getScreenName(): String {
        return lookup("", "")
    }

    override fun getScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    @SuppressLint("ResourceType")
    override fun initContent() {
        WindowUtils.setStatusBar(this, Color.WHITE, 255, true)
        // A zero dim amount removes the dialog-window shade. -1 is MATCH_PARENT for both width and
        // height, so this dialog-style activity fills the screen.
        this.window.setDimAmount(0.0f)
        this.window.setLayout(-1,-1)

        // The window now reaches under the status bar, so the title bar gets a top margin equal to
        // the status bar height to stay below it.
        val layoutParams = viewBinding.titleBar.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).setMargins(0,
            WindowUtils.getStatusBarHeight(this), 0, 0)
        viewBinding.titleBar.setTitleRes(R.string.Dcc5ccDc736)
        viewBinding.titleBar.refresh()

        viewBinding.historyButton.setOnClickListener {
            Analytics.sendEvent(lookup("", ""))
            startActivity(Intent(this@WithdrawActivity2, WithdrawalRecordActivity::class.java))
        }
        viewBinding.helpButton.setOnClickListener {
            WebPageActivity.launch(this@WithdrawActivity2, lookup("", ""))
        }
        // Collection pauses while the screen is not resumed. Each emission rebuilds the flipper
        // content from scratch.
        lifecycleScope.launchWhenResumed{
            presenter.getItemsFlow().collect(TipsCollector(this@WithdrawActivity2))
        }
        // Login results arrive on this bus, bound to this activity's lifecycle from CREATED on and
        // delivered on the main thread. They are handed to the login helper together with this
        // activity.
        ServiceLocator.get(EventBus::class.java).subscribe<AuthResult>(this, AuthResult::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
                WeChatLoginHelper.handleAuthResult(this, it, this)
            }

        //余额
        lifecycleScope.launchWhenCreated{
            WalletManager.amountFlow.collect(CounterCollector(this@WithdrawActivity2))
        }
        // Fills the counter right away from the current amount divided by progress; for example
        // 500 / 100 shows "5.0". CounterCollector later parses this text as a float to animate
        // from it.
        viewBinding.amountText.text = (WalletManager.amountFlow.value.toFloat() / RalviToManager.getCoinStore().progress ).toString()
        lifecycleScope.launchWhenCreated{
            // Each change to the stored withdraw items is re-sorted and pushed into the adapter by
            // SortedItemsCollector.
            AppDatabase.instance.withdrawItemDao().observeAll().collect(SortedItemsCollector(this@WithdrawActivity2))
        }

        viewBinding.recyclerView.adapter = adapter
        // The same dimension is passed as both spacing arguments of the grid decoration.
        val spacing = resources.getDimension(R.dimen.A6174Arrrrr).toInt()
        viewBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, spacing, spacing, false)
        )
        viewBinding.confirmButton.setOnClickListener{
            // The hint dialog is shown before the request starts so it covers the load time.
            showHintDialog()
            AdSlotManager.lazyInstance.requestAds(2000, 0, 0, RewardAdLoadCallback(this), lifecycleScope)
        }

        // Pulses the main button between full size and 90% every 350 ms, reversing forever.
        val animator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 0.9f)
        animator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            viewBinding.mainButton.scaleX = animatedValue
            viewBinding.mainButton.scaleY = animatedValue
        }
        animator.repeatMode = ValueAnimator.REVERSE;
        animator.repeatCount = ValueAnimator.INFINITE;
        animator.duration = 350
        animator.start()

        // Shrinks the badge to nothing and back every 350 ms, so it fully disappears once per
        // cycle.
        val animator2 = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator2.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            viewBinding.badge.scaleX = animatedValue
            viewBinding.badge.scaleY = animatedValue
        }
        animator2.repeatMode = ValueAnimator.REVERSE;
        animator2.repeatCount = ValueAnimator.INFINITE;
        animator2.duration = 350
        animator2.start()

        // Writes the same value to both translations, so the card moves along a diagonal,
        // reversing forever.
        val animator3 = ValueAnimator.ofFloat(50.0f)
        animator3.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            viewBinding.card.translationX = animatedValue
            viewBinding.card.translationY = animatedValue
        }
        animator3.repeatMode = ValueAnimator.REVERSE;
        animator3.repeatCount = ValueAnimator.INFINITE;
        animator3.duration = 350
        animator3.start()
        // Kept so onDestroy can cancel all three. They are local values here.
        animators = listOf(animator, animator2, animator3)

        // The comparison is exact equality with the next day at the current hour mark
        // (24*3600*1000 = 86,400,000 ms). For example, at 10:37 the button is disabled only when
        // zero time is exactly 10:00 the following day; any other value enables it and starts the
        // pulse.
        if( RalviToManager.getZeroTime() == TimeSource.getCurrentTime().floorToHour() + 24*3600*1000){
            viewBinding.confirmButton.setImageResource(R.drawable.Ei3i566Eiii)
            viewBinding.confirmButton.isEnabled = false

            pulseAnimator.end()
        }else{
            viewBinding.confirmButton.setImageResource(R.drawable.EjEj3133jjj)
            viewBinding.confirmButton.isEnabled = true

            pulseAnimator.start()
        }
        viewBinding.mainButton.setOnClickListener {
            // Requires a non-empty adapter with a valid selectedPosition; otherwise indexing
            // throws.
            val item = adapter.items[adapter.selectedPosition]
            if(!item.done && !item.novice){
                // For example, amount 120 with cash 100 and a non-null flag goes to login. Cash
                // 150, or a null flag, goes to the hint dialog and an ad request instead.
                if((WalletManager.amountFlow.value).toInt() >= item.cash && item.flag != null) {
                    ensureLoggedIn()
                } else {
                    showHintDialog()
                    AdSlotManager.lazyInstance.requestAds(
                        2000,
                        0,
                        0,
                        AdViewListenerImpl(this),
                        this.lifecycleScope
                    )
                }
            }else{
                // This branch is for done or novice items. A count below 5 opens the configurable
                // dialog instead of the withdrawal checks.
                val count = WalletManager.getCount()
                if (count >= 5) {
                    // A null primary config makes the first test false, so the route falls through
                    // to DialogManager.
                    if (WalletManager.getPrimaryConfig()?.let { WalletManager.balanceFlow.value.toInt() >= it.coin } == true
                        && (WalletManager.getPrimaryConfig()?.remain ?: 0) > 0) {
                        if (WalletManager.getPrimaryConfig()?.additional?.withdrawable == true){
                            ensureLoggedIn()
                        }else{
                            DialogManager.launch(supportFragmentManager, item)
                        }
                    } else {
                        DialogManager.launch(supportFragmentManager, item)
                    }
                }else {
                    // If there is no primary config, the let yields null and toString() stores the
                    // text "null" in the argument.
                    val dialog = DialogHelper.createConfigurableDialog()
                    dialog.arguments = Bundle().apply {
                        putString(lookup("", ""), WalletManager.getPrimaryConfig()?.let { PageJsonMapper.itemToJson(it) }.toString())
                    }
                    // The listener repeats the balance, remain and withdrawable test when an item
                    // is picked in the dialog.
                    dialog.setItemListener(WalletItemListener(this))
                    dialog.show(supportFragmentManager, lookup("", ""))
                }
            }
        }
    }

    override fun onItemWithdraw(withdrawItemData: WithdrawItem) {
        // Uses the same affordability test as the main button click, so the button image shows
        // whether a click would go to login or to an ad.
        if((WalletManager.amountFlow.value).toInt() >= withdrawItemData.cash && withdrawItemData.flag != null){
            viewBinding.mainButton.setImageResource(R.drawable.Ekkk652kk3E)
        }
        else{
            viewBinding.mainButton.setImageResource(R.drawable.EkEkkk6k189)
        }
        // Refreshes every row, not only the selected one.
        adapter.notifyDataSetChanged()
    }

    fun ensureLoggedIn(){
        if (UserSession.isLoggedIn()) {
            // Only a logged-in user reaches the ad flow; otherwise login starts and nothing else
            // happens here.
            showSearchDialogText(lookup("", ""))
            val callback = object : ActivityCallback{
                override fun onAttached(fragmentActivity: FragmentActivity) {
                    // The reward ad is requested only once the CallbackDialog reports that it is
                    // attached.
                    AdSlotManager.lazyInstance.requestAds(2000, 0, 0, NextRewardAdLoadCallback(this@WithdrawActivity2), lifecycleScope)
                }

            }
            val dialog = CallbackDialog()
            dialog.activityCallback = callback
            dialog.show(supportFragmentManager, lookup("", ""))
            // The preload is issued right after show(), without waiting for the dialog's attach
            // callback.
            AdSlotManager.lazyInstance.preloadAd(2000, 0, 0)
        } else {
            WeChatLoginHelper.startLogin(this)
        }
    }

    /**
     * super is not called, so back does not close the screen here; it shows AdRewardDialog with a
     * true boolean argument instead.
     */
    override fun onBackPressed() {
        AdRewardDialog().apply {
            arguments = Bundle().apply {
                putBoolean(lookup("", ""), true)
            }
            show(supportFragmentManager, lookup("", ""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animators.forEach { it.cancel() }
        pulseAnimator.cancel()
        // Posts an empty TextValue on the event bus after the animators are cancelled.
        ServiceLocator.get(EventBus::class.java).post(TextValue::class.java.name, TextValue(""), 0L)
    }

    override fun onResume() {
        super.onResume()
    }

    // The listeners and collectors this screen hands its flows, ads and dialogs (merged from its other version)
    class SortableItemComparator : Comparator<WithdrawItem> {
        /**
         * Sorts ascending by sortOrder. sortedWith is stable, so items with equal sortOrder keep
         * the order the database emitted.
         */
        override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    class SortedItemsCollector(private val activity: WithdrawActivity2) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            // Every emission replaces the adapter items. The first sorted item then drives the
            // main button image; an empty list leaves the image unchanged.
            val newList = value.sortedWith(SortableItemComparator())
            activity.adapter.updateItems(newList, true)
            if (newList.isNotEmpty()) {
                activity.onItemWithdraw(newList.first())
            }
        }
    }

    class TipsCollector(private val activity: WithdrawActivity2) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            // A new controller is made for each emission and replaces the flipper's adapter before
            // flipping restarts.
            val adapter = FlipTextController<String>(activity)
            val list = value.map {
                // Each tip gets its own random number from 10 to 30 inclusive, drawn again on
                // every emission.
                activity.getString(R.string.withdraw_flip_tip, (10..30).random(), it)
            }
            adapter.setData(list)
            activity.viewBinding.flipper.setAdapter(adapter)
            activity.viewBinding.flipper.startFlipping()
        }
    }

    // The first value is shown directly, later ones animate from the shown number
    class CounterCollector(private val activity: WithdrawActivity2) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val counterText = activity.viewBinding.amountText
            if (counterText.text.isEmpty()) {
                counterText.text = (value / RalviToManager.getCoinStore().progress).toString()
            } else {
                // The shown text must parse as a float; otherwise toFloat throws.
                val currentValue = counterText.text.toString().toFloat()
                // Animates from the shown number to toDisplayAmount(value) over 400 ms, speeding
                // up as it goes. NumberUpdateListener writes each frame with the text prefix.
                ValueAnimator.ofFloat(currentValue, AppServices.toDisplayAmount(value))
                    .setDuration(400)
                    .apply {
                        val text = lookup("", "") + lookup("", "") + ""
                        interpolator = AccelerateInterpolator()
                        addUpdateListener(NumberUpdateListener(counterText, text))
                        start()
                    }
            }
        }
    }

    class AdViewListenerImpl(private val activity: WithdrawActivity2) : AdLoadListener {
        /**
         * Once an ad loads, the hint dialog is removed and the ad is shown in adContainer with the
         * reward callback attached.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            activity.dismissHintDialog()
            adFlyweight.showIn(activity, activity.viewBinding.adContainer, RewardAdCallback(activity))
        }

        override fun onNoAd() {
            // When no ad is available, a toast is shown and the hint dialog is still dismissed, so
            // the screen is not left blocked.
            ToastHelper.showToast("", "", ToastHelper)
            activity.dismissHintDialog()
        }

        class RewardAdCallback(private val activity: WithdrawActivity2) : AdEventListener {
            override fun onAdLoaded() {
            }

            override fun onAdFailed(adError: ApiError) {
                ToastHelper.showToast("", "", ToastHelper)
            }

            override fun onAdOpened() {
            }

            /**
             * After the tracking arguments are validated, the hint dialog is swapped for the
             * search dialog text. The ad's identity and price are wrapped in an AdEvent and
             * submitted as a task position.
             */
            override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                activity.dismissHintDialog()
                activity.showSearchDialogText(lookup("", ""))
                val payParams = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                AppServices.instance.submitTaskPosition(lookup("", ""), payParams)
            }
        }
    }

    class WalletItemListener(private val activity: WithdrawActivity2) : WalletItemCallback {
        override fun onWalletItem(walletItemData: CoinState?) {
            val currentStates = WalletManager.instance
            val cw = currentStates.primaryConfig
            // Stays false when there is no primary config, so the route falls through to
            // DialogManager.
            var r4 = false
            if (cw != null) {
                r4 = currentStates.balanceFlow.value >= cw.coin
            }
            // Balance reaches the primary config with slots left: the additional config decides the route
            if (r4 && (currentStates.primaryConfig?.remain ?: 0) > 0) {
                // For example, balance 300 with coin 200, remain 1 and withdrawable true goes to
                // login. If remain is 0 or withdrawable is not true, the selected item goes to
                // DialogManager.
                if (currentStates.primaryConfig?.additional?.withdrawable == true) {
                    activity.ensureLoggedIn()
                    return
                }
            }
            // Uses the adapter's selected item, not walletItemData.
            DialogManager.launch(activity.supportFragmentManager, activity.adapter.items[activity.adapter.selectedPosition])
        }
    }

    class ActivityReadyListener(private val promoDialog: PromoDialog, private val activity: WithdrawActivity2) : ActivityCallback {
        override fun onAttached(activity: FragmentActivity) {
            // The second and third request arguments keep their defaults
            AdSlotManager.getLazyInstance().requestAds(1020, listener = NullAdViewListener(this.activity), scope = promoDialog.lifecycleScope)
        }

        class NullAdViewListener(private val activity: WithdrawActivity2) : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                // Passing null means the shown ad reports no events back to this screen.
                adFlyweight.showIn(activity, activity.viewBinding.adContainer, null)
            }

            override fun onNoAd() {
            }
        }
    }

    class WithdrawResultListener(private val activity: WithdrawActivity2) : WithdrawCallback {
        override fun onResult(errorCode: WithdrawErrorCode, withdrawItem: WithdrawItem) {
            // Both outcomes dismiss the search dialog. Only success shows the cash dialog and may
            // post a reward event.
            if (errorCode == WithdrawErrorCode.SUCCESS) {
                activity.dismissSearchDialog()
                // The amount shown is cash divided by the coin store rate, passed through
                // formatPercentLong(1).
                com.app.mobile.ui.core.DialogHelper.createCashDialog((withdrawItem.cash / RalviToManager.getCoinStore().rate).toDouble().formatPercentLong(1).toString()).show(activity.supportFragmentManager, "")
                // The ad count refresh and the reward event are tied to the selected adapter
                // item's enabled flag, not to withdrawItem.
                if (activity.adapter.items[activity.adapter.selectedPosition].enabled) {
                    WalletManager.instance.refreshAdCount()
                    val event = TaskPositionReward("", 0)
                    ServiceLocator.get(EventBus::class.java).post(TaskPositionReward::class.java.name, event, 0)
                }
            } else {
                activity.dismissSearchDialog()
                AnalyticsLogger.log("", "", ToastHelper.instance)
            }
        }
    }
}
