/*
 * Shows the coin balance and a three-column grid of withdraw tiers, and turns a tap on the
 * withdraw button into an immediate withdrawal, a wallet sheet or a reward ad. onViewReady wires
 * it all up: WalletManager.amountFlow feeds the counter text, the database's withdraw items feed
 * the adapter, and EventBus handlers for AuthResult and TaskPositionReward are registered.
 * withdraw() shows CoinSpinnerDialog to a logged-in user and requests ad slot 2000 when that
 * dialog goes away; a user who is not logged in gets EmpowerFragment, which starts WeChat login.
 * The nested listeners keep a reference to the dialog and read adapter.items at
 * adapter.selectedPosition when they fire, so the selection at that moment decides which item is
 * withdrawn.
 */
package app.reward2

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.ads.api.FlyweightAd
import app.ads.loader.AdManager2.AdLoadListener
import app.ads.loader.AdManager2.AdSlotManager
import app.config2.BaseDialogActivity
import app.config2.ActivityCallbacks.BaseDialogFragment
import app.config2.ActivityCallbacks.ActivityCallback
import app.config2.GridSpacingItemDecoration
import app.core.EventBus
import app.core.ServiceLocator
import app.guide.GuideComponent
import app.loading.binding.RewardDialogBinding5
import app.loading.binding.RewardItemBinding
import app.ralvito.AppServices
import ElviNex.TaskPositionReward
import app.text2.StringLookup
import app.toast.ToastHelper
import app.ui.DefaultToastStyle
import app.ui.ViewUtils
import DallaRex.DialogCallbacks
import app.user.UserSession
import app.wallet.withdraw.WithdrawDialog
import app.web.WebPageActivity
import app.analytics.Analytics.EventReporter
import app.sound.RawSoundPlayer
import com.app.mobile.ui.core.DialogHelper
import com.binioter.guideview.A254xxxAxx1_2
import com.binioter.guideview.A3549hhhAhh_2
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.analytics.Analytics
import app.dialog.toDisplayAmount
import app.events.AdEvent
import app.launch.VendorLauncher
import app.logging.AnalyticsLogger
import app.time.roundDouble
import kotlinx.coroutines.flow.FlowCollector
import ui.widget.NumberUpdateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.animation.Animations

/**
 * Implements ItemWithdrawCallback so the adapter can report the tier to check, and DialogCallbacks
 * so this dialog can act as its own confirm and cancel target.
 */
class CoinRewardDialog : BaseDialogFragment<RewardDialogBinding5>(), ItemWithdrawCallback, DialogCallbacks {
    /**
     * Lazy because requireActivity() throws until the fragment is attached; the first access
     * happens in onViewReady.
     */
    private val adapter by lazy { WalletV2Adapter(requireActivity(),this) }
    /**
     * The span count of 3 must match the span count given to GridSpacingItemDecoration in
     * onViewReady, or the spacing is worked out for the wrong columns.
     */
    private val layoutManager by lazy { GridLayoutManager(requireActivity(),3) }
    /**
     * Stays null until showGuide builds it; onGuideClick uses a safe call, so a click before that
     * does nothing.
     */
    private var guideView: A254xxxAxx1_2? = null
    private var widgetManager: AppWidgetManager? = null
    /**
     * Uses the same test as the direct-withdraw branch of onWithdrawClick. With a balance of 3000
     * and an item whose cash is 3000 and whose flag is set, the status view shows; with cash 3001,
     * or a null flag, it hides. The whole grid is then redrawn either way.
     */
    override fun onItemWithdraw(withdrawItemData: WithdrawItem) {
        if(WalletManager.amountFlow.value>=withdrawItemData.cash && withdrawItemData.flag!=null){
            ViewUtils.showView(binding.itemStatusView)
        }else{
            ViewUtils.hideView(binding.itemStatusView)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onConfirm() {
        callHostCancel()
    }

    /**
     * Same as onConfirm, except that a toast also follows the host cancel.
     */
    override fun onCancel() {
        callHostCancel()
        ToastHelper.showToast("", "", DefaultToastStyle)
    }

    override fun onSkip() {

    }

    override fun onDismiss2() {

    }

    /**
     * Used as the prefix for the timed events sent from showGuide, its dismiss handler and
     * onGuideClick.
     */
    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun getWidth(): Int {
        return -1
    }

    /**
     * Order matters here: the counter text is filled before the list and ad work starts, and the
     * adapter and layout manager are attached to the RecyclerView before the delayed ad request
     * can open the wallet sheet.
     */
    override fun onViewReady() {
        widgetManager=AppWidgetManager.getInstance(requireActivity())
        // Preload the ad of slot 2000
        AdSlotManager.getInstance().preloadAd(2000)
        binding.helpButton.setOnClickListener(::onHelpClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        Animations.createGrowAnimator(binding.withdrawButton).start()

        // Register EventBus only when alive
        ServiceLocator.get(EventBus::class.java).register(this, AuthResult::class.java.name, Lifecycle.State.CREATED,Dispatchers.Main.immediate, false) { authResult: AuthResult ->
            val helper = WeChatLoginHelper
            val activity = requireActivity() as BaseDialogActivity
            // Only when DialogHelper reports this variant does the login result get a
            // PromoActionListener; otherwise handleAuthResult receives null.
            if (DialogHelper.getVariant() == StringLookup.decode("", "")) {
                helper.handleAuthResult(activity, authResult, PromoActionListener(this@CoinRewardDialog))
            } else {
                helper.handleAuthResult(activity, authResult, null)
            }
        }
        lifecycleScope.launchWhenCreated {
            WalletManager.amountFlow.collect(CounterTextCollector(this@CoinRewardDialog))
        }
        // Float division, so a balance of 5000 at a rate of 10000 shows "0.5". Once this text is
        // set, CounterTextCollector animates from it instead of setting it directly.
        binding.coinCountText.text=(WalletManager.amountFlow.value.toFloat()/ AppServices.coinStore().getRate()).toString()
        lifecycleScope.launchWhenCreated {
            // Each change to the stored withdraw items is sorted and pushed into the adapter by
            // ItemListCollector.
            AppDatabase.instance.withdrawItemDao().observeAll().collect(ItemListCollector(this@CoinRewardDialog))
        }
        binding.recyclerView.adapter=adapter
        binding.recyclerView.layoutManager=layoutManager
        val spacing=resources.getDimension(com.app.mobile.ui.core.R.dimen.withdraw_grid_spacing).toInt()
        // The first argument must stay equal to the GridLayoutManager span count of 3.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3,spacing,spacing,false))
        binding.withdrawButton.setOnClickListener(::onWithdrawClick)
        // If the wallet is not ready, this waits one second and then loads slot 1020 with
        // showOnLoad true, so the wallet sheet opens once that ad is tracked. The coroutine is
        // cancelled with lifecycleScope if the dialog is destroyed first.
        lifecycleScope.launch {
            if (!WalletManager.isReady) {
                delay(1000L)
                loadAd(true)
            }
        }
        // Registered at STARTED. Each event starts a coroutine whose only work is constructing
        // TaskCompletedLambda, since that class acts in its init block.
        ServiceLocator.get(EventBus::class.java).register(this, TaskPositionReward::class.java.name, Lifecycle.State.STARTED,Dispatchers.Main.immediate, false) { taskPosition: TaskPositionReward ->
            lifecycleScope.launch {
                TaskCompletedLambda(taskPosition, this@CoinRewardDialog)
            }
        }
    }
    /**
     * launchWhenResumed holds the coin dialog back until this fragment is resumed, so it is never
     * shown while the fragment is paused.
     */
    private fun animateCoins(coinNum:Int){
        lifecycleScope.launchWhenResumed {
            ShowCoinDialogLambda(coinNum, this@CoinRewardDialog)
        }
    }
    /**
     * Passes the serialized primary config to the wallet fragment as an argument and attaches two
     * callbacks: one for a chosen wallet item and one that runs when the sheet is dismissed.
     */
    private fun showWalletDialog(){
        val fragment=DialogHelper.createWalletFragment()
        val bundle=Bundle()
        bundle.putString(StringLookup.decode("", ""),WalletManager.primaryConfig?.let { WalletItemSerializer.serialize(it) }.toString())
        fragment.arguments=bundle
        fragment.setWalletItemCallback(object : WalletItemCallback{
            // The condition compares thresholdFlow rather than amountFlow. For example, with a
            // threshold of 10000, config.coin 10000, remain 1 and withdrawable true, withdraw()
            // runs and nothing else does. Otherwise WithdrawDialog opens in the wallet fragment's
            // child manager for the item selected in this grid.
            override fun onWalletItem(walletItemData: CoinState?) {
                val config=WalletManager.primaryConfig
                // Withdraw at once when the balance covers the primary item, some remain and it is withdrawable
                if(config!=null && WalletManager.thresholdFlow.value>=config.coin
                    && (WalletManager.primaryConfig?.remain?:0)>0
                    && WalletManager.primaryConfig?.additional?.withdrawable==true){
                    withdraw()
                    return
                }
                WithdrawDialog.launcher.launch(
                    fragment.childFragmentManager,
                    adapter.items[adapter.selectedPosition]
                )
            }
        })
        fragment.setOnDialogDismissListener(object : ActivityCallback {
            // With a task count of 4 this loads slot 1020 without opening the wallet sheet again;
            // at 5 or more nothing loads.
            override fun onAttached(activity: FragmentActivity) {
                if(WalletManager.getTaskCount() < 5) loadAd(false)
            }
        })
        fragment.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
    }
    /**
     * Called from ItemListCollector. It highlights the views of the first four grid cells;
     * findViewByPosition returns null for a cell that is not laid out. Dismissing the guide sends
     * a timed event and opens the wallet sheet, and a tap on the guide's click area goes to
     * onGuideClick. WalletManager.disableNotify() runs after the guide is attached to adContainer.
     */
    private fun showGuide(){
        EventReporter.sendTimedEvent(getScreenName() + StringLookup.decode("", ""))
        RawSoundPlayer.play(com.app.mobile.ui.core.R.raw.guide_sound)
        guideView = A3549hhhAhh_2()
            .AAgg884gg3g(
                layoutManager.findViewByPosition(0),
                layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2),
                layoutManager.findViewByPosition(3)
            )
            .A3Ay568yyyy(216)
            .A833ffAff5f(20)
            .AAb1997bbbb(false)
            .AAaa3aa54a(object : A3549hhhAhh_2.A3549hhhAhh_3{
                override fun A254xxxAxx1() {
                }
                override fun onDismiss() {
                    EventReporter.sendTimedEvent(getScreenName() + StringLookup.decode("", ""))
                    showWalletDialog()
                }

            }).A254xxxAxx1(GuideShape())
            .A254xxxAxx1(object : GuideComponent{
                override fun createView(inflater: LayoutInflater): View {
                    val binding = RewardItemBinding.inflate(inflater)
                    binding.clickArea.setOnClickListener(::onGuideClick)
                    return  binding.rootLayout
                }

                override fun getAnchor(): Int {
                    return 4
                }

                override fun getGravity(): Int {
                    return 32
                }

                override fun getXOffset(): Int {
                    return 0
                }

                override fun getYOffset(): Int {
                    return 30
                }
            })
            .A3549hhhAhh()
        guideView?.AA251o5oooo(this@CoinRewardDialog.requireActivity(), binding.adContainer)
        WalletManager.disableNotify()
    }
    private fun onGuideClick(view: View){
        EventReporter.sendTimedEvent(getScreenName() + StringLookup.decode("", ""))
        guideView?.A6174Arrrrr()
    }

    /**
     * Sends a critical event first in both branches. For a logged-in user the dismiss listener is
     * set before show() so the spinner's dismissal can reach it, and slot 2000 is preloaded after
     * show() so an ad may be ready by then.
     */
    private fun withdraw(){
        EventReporter.sendCriticalEvent(StringLookup.decode("", ""))
        if(UserSession.isLoggedIn()){
            showHint(StringLookup.decode("", ""))
            val dismissCallback= object :ActivityCallback{
                override fun onAttached(activity: FragmentActivity) {
                    EventReporter.sendLoggedEvent(StringLookup.decode("", ""))
                    AdSlotManager.getInstance().requestAds(
                        2000,
                        AdShowCallback(this@CoinRewardDialog), lifecycleScope
                    )
                }
            }
            val dialog=  CoinSpinnerDialog()
            dialog.dismissListener = dismissCallback
            dialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
            AdSlotManager.getInstance().preloadAd(2000)
        }else{
            // A user who is not logged in sees only the consent fragment; ConfirmDialogListener
            // starts login, and the result comes back through the AuthResult handler registered in
            // onViewReady.
            val empower=EmpowerFragment()
            empower.setOnEmpowerListener(ConfirmDialogListener(empower))
            empower.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.get(EventBus::class.java).unregister(TextValue::class.java.name, TextValue(""), 0)
        loadAd(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding5 {
        return RewardDialogBinding5.inflate(inflater, container, false)
    }

    private fun onHelpClick(v:View){
        WebPageActivity.launcher.open(requireActivity(), StringLookup.decode("", ""))
    }
    /**
     * dismissAllowingStateLoss lets the close button work even after the state has been saved,
     * when a plain dismiss would throw.
     */
    private fun onCloseClick(v:View){
        dismissAllowingStateLoss()
    }
    /**
     * Taps with a selection outside the list are ignored. Fake or novice tiers never reach the
     * balance check below, because of the return. With a task count of 3 they open the wallet
     * sheet; at 5 or more they withdraw at once or open WithdrawDialog for that item.
     */
    private fun onWithdrawClick(v:View){
        if(adapter.selectedPosition<adapter.items.size){
            val item=adapter.items[adapter.selectedPosition]
            // `or` is Kotlin's non-short-circuit Boolean or; both flags are read, and the result
            // is the same as with ||.
            if(item.fake or item.novice){
                val count=WalletManager.getTaskCount()
                if(count>=5){
                    val config=WalletManager.primaryConfig
                    // Withdraw at once when the balance covers the primary item, some remain and it is withdrawable
                    if(config!=null && WalletManager.thresholdFlow.value>=config.coin
                        && (WalletManager.primaryConfig?.remain?:0)>0
                        && WalletManager.primaryConfig?.additional?.withdrawable==true){
                        withdraw()
                    }else WithdrawDialog.launcher.launch(
                                requireActivity().supportFragmentManager,
                                item)
                }else{
                    showWalletDialog()
                }
                return
            }
            // A covered tier with a flag withdraws directly. Otherwise the host is put in its
            // neutral state and a slot 2000 reward ad is requested; WithdrawAdListener later
            // cancels the host on both the loaded and no-ad paths.
            if(WalletManager.amountFlow.value>=item.cash&&item.flag!=null){
                withdraw()
            }else{
                callHostNeutral()
                AdSlotManager.getInstance().requestAds(
                    2000,
                    WithdrawAdListener(this@CoinRewardDialog), lifecycleScope
                )
            }
        }
    }

    /**
     * showOnLoad is passed on to RewardAdCallback, and only a true value opens the wallet sheet
     * after tracking. When no ad is available nothing happens, including no wallet sheet.
     */
    private fun loadAd(showOnLoad:Boolean){
        AdSlotManager.getInstance().requestAds(
            1020,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // Preloads the next 1020 ad before showing this one, so a later request can be
                    // served from the cache.
                    AdSlotManager.getInstance().preloadAd(1020)
                    adFlyweight.show(requireActivity(), binding.adContainer, RewardAdCallback(showOnLoad,this@CoinRewardDialog))
                }
                override fun onNoAd() {

                }
            }, lifecycleScope
        )
    }

    // The nested listeners and collectors the other versions (.kt, .2) write, against this version's names

    private class PromoActionListener(private val dialog: CoinRewardDialog) : DialogCallbacks {
        /**
         * Confirm and cancel do the same thing: they open the vendor settings screen and log
         * through AnalyticsLogger.
         */
        override fun onConfirm() {
            VendorLauncher.startSettingsActivity(dialog.requireActivity(), StringLookup.decode("", ""))
            AnalyticsLogger.log("", "", dialog)
        }

        override fun onCancel() {
            VendorLauncher.startSettingsActivity(dialog.requireActivity(), StringLookup.decode("", ""))
            AnalyticsLogger.log("", "", dialog)
        }

        override fun onSkip() {}

        override fun onDismiss2() {}
    }

    // The first value is shown directly, later ones animate from the shown number
    private class CounterTextCollector(private val dialog: CoinRewardDialog) : FlowCollector<Int> {
        /**
         * The current text is parsed with toFloat(), so coinCountText must only ever hold a plain
         * number, as written by onViewReady and the first branch here. The animation runs for 400
         * ms with acceleration from the shown value to toDisplayAmount(value).
         */
        override suspend fun emit(value: Int) {
            val counterText = dialog.binding.coinCountText
            if (counterText.text.isEmpty()) {
                counterText.text = (value / AppServices.coinStore().getRate()).toString()
            } else {
                ValueAnimator.ofFloat(counterText.text.toString().toFloat(), AppServices.toDisplayAmount(value))
                    .setDuration(400L)
                    .apply {
                        interpolator = AccelerateInterpolator()
                        addUpdateListener(NumberUpdateListener(counterText, StringLookup.decode("", "") + StringLookup.decode("", "") + ""))
                        start()
                    }
            }
        }
    }

    private class ItemListCollector(private val dialog: CoinRewardDialog) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            // sortedWith is stable, so items with equal weight keep their database order. The
            // lightest item is then passed to onItemWithdraw to set the status view; an empty list
            // leaves it as it was.
            val sortedItems = value.sortedWith { a, b -> compareValues(a.weight, b.weight) }
            dialog.adapter.updateItems(sortedItems, true)
            if (sortedItems.isNotEmpty()) {
                dialog.onItemWithdraw(sortedItems.first())
            }
            // The guide appears only for exactly six items and only when WalletManager allows it.
            // It waits 200 ms after updateItems before showGuide reads the first four cells from
            // the layout manager.
            if (sortedItems.size == 6 && WalletManager.canShowGuide()) {
                delay(200L)
                dialog.showGuide()
            }
        }
    }

    private class TaskCompletedLambda(taskCompletedMessage: TaskPositionReward, dialog: CoinRewardDialog) {
        init {
            // Events for any other task position are ignored; a match plays the coin dialog with
            // the event's reward.
            if (taskCompletedMessage.taskPosition == StringLookup.decode("", "")) {
                dialog.animateCoins(taskCompletedMessage.taskReward)
            }
        }
    }

    private class ShowCoinDialogLambda(coinNum: Int, dialog: CoinRewardDialog) {
        init {
            val fragmentManager = dialog.requireActivity().supportFragmentManager
            // Both fragment manager parameters get the activity's manager, not this fragment's
            // child manager.
            DialogHelper.showDialog("", "", fragmentManager, "", "", DialogHelper.createCoinTaskFragment(coinNum), fragmentManager)
        }
    }

    private class ConfirmDialogListener(private val dialog: EmpowerFragment) : EmpowerFragment.OnEmpowerListener {
        /**
         * Confirm logs an event, starts WeChat login from the host activity and then closes the
         * consent fragment; cancel only closes it.
         */
        override fun onEmpowerConfirmed() {
            Analytics.sendEvent(StringLookup.decode("", ""))
            WeChatLoginHelper.startLogin(dialog.requireActivity() as BaseDialogActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    // The withdraw's reward ad (AdShowCallback shows it): when it counts, the selected item is withdrawn
    class WithdrawAdCallback(private val dialog: CoinRewardDialog) : AdEventListener {
        /**
         * The tracking arguments are checked before anything else. The item withdrawn is whatever
         * is selected when the ad is tracked; if the selection is out of range, the host is
         * cancelled and a toast is shown instead.
         */
        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.sendPriorityEvent(StringLookup.decode("", ""))
            if (dialog.adapter.selectedPosition < dialog.adapter.items.size) {
                WalletManager.withdrawItem(dialog.adapter.items[dialog.adapter.selectedPosition], WithdrawResultListener(dialog))
            } else {
                EventReporter.sendSessionEvent(StringLookup.decode("", ""))
                dialog.callHostCancel()
                ToastHelper.showToast("", "", dialog)
            }
        }

        override fun onAdOpened() {}
        override fun onAdLoaded() {}
        /**
         * A failed ad ends the flow the same way as an out-of-range selection.
         */
        override fun onAdFailed(adError: ApiError) {
            dialog.callHostCancel()
            ToastHelper.showToast("", "", dialog)
        }
    }

    private class WithdrawResultListener(private val dialog: CoinRewardDialog) : WithdrawCallback {
        /**
         * The host is cancelled before the result is checked, so it closes on both outcomes. On
         * success the amount is cash divided by the rate, rounded to one decimal: cash 20000 at
         * rate 10000 shows 2.0. After that, only an enabled selected tier refreshes the ad count
         * and posts a TaskPositionReward with a reward of 0.
         */
        override fun onWithdrawResult(code: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventReporter.sendSessionEvent(StringLookup.decode("", ""))
            dialog.callHostCancel()
            if (code == WithdrawErrorCode.SUCCESS) {
                val coins = (withdrawItemData.cash / AppServices.coinStore().getRate()).toDouble().roundDouble(1)
                DialogHelper.createCashDialog(coins.toString()).show(dialog.requireActivity().supportFragmentManager, StringLookup.decode("", ""))
                if (dialog.adapter.items[dialog.adapter.selectedPosition].enabled) {
                    WalletManager.refreshAdCount()
                    ServiceLocator.get(EventBus::class.java).post(TaskPositionReward::class.java.name, TaskPositionReward("", 0), 0L)
                }
            } else {
                ToastHelper.showToast("", "", dialog)
            }
        }
    }

    // The reward ad watched for a tier the balance doesn't cover yet: when it counts, its task is reported
    private class WithdrawAdListener(private val dialog: CoinRewardDialog) : AdLoadListener {
        /**
         * The host is cancelled before the ad shows. A tracked view submits a task position with
         * the ad's identifiers and price; a failed show only toasts.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            dialog.callHostCancel()
            adFlyweight.show(dialog.requireActivity(), dialog.binding.adContainer, object : AdEventListener {
                override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                    AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                    AppServices.instance.submitTaskPosition(StringLookup.decode("", ""), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
                }

                override fun onAdOpened() {}
                override fun onAdLoaded() {}
                override fun onAdFailed(adError: ApiError) {
                    ToastHelper.showToast("", "", dialog)
                }
            })
        }

        override fun onNoAd() {
            dialog.callHostCancel()
            ToastHelper.showToast("", "", dialog)
        }
    }

    // The banner ad's show callback: once it counts, the wallet sheet opens when asked for
    private class RewardAdCallback(private val isWalletSource: Boolean, private val dialog: CoinRewardDialog) : AdEventListener {
        /**
         * True only for the delayed request in onViewReady; the other loadAd calls pass false, so
         * their tracked ads do nothing here beyond the argument check.
         */
        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
            if (isWalletSource) {
                dialog.showWalletDialog()
            }
        }

        override fun onAdOpened() {}
        override fun onAdLoaded() {}
        override fun onAdFailed(adError: ApiError) {}
    }
}
