/*
 * Runs a withdraw screen. The view model's flows feed the list adapter, a flipping tip banner and
 * an animated counter. Taps on coin items go either to the five-by-five task launcher or to a
 * withdraw dialog, depending on the balance, remaining slots and the additional config flag. Each
 * sorted list emission passes its first item on, which after a short delay starts a reaction
 * chain. The ad listeners show a loaded FlyweightAd in the binding's layout, and the rewarded
 * path's tracking callback submits an AdEvent.
 */
package app.reward2

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.config2.ActivityCallback
import app.dialog.CoinConversions
import app.ralvito.AppServices
import app.ralvito.event.AdEvent
import app.text2.StringLookup
import app.ui.toast.ToastHelper
import app.ui.toast.style.ToastStyle
import app.wallet.withdraw.WithdrawDialog
import app.widget.flip.FlipTextController
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.widget.TextAnimations

class WithdrawActivity2 : BaseViewBindingActivity2<ActivityWithdrawBinding>() {

    /**
     * Shared state: SortedItemsCollector fills it, onItemWithdraw checks it for emptiness, and
     * both click routes read an item from it by position.
     */
    private val adapter = StaticListAdapter(DiffItemCallback())
    private val launcherFor5by5Task = RouterManager.fiveByFiveTask.launcher

    /**
     * Sends the activity to the five-by-five launcher only when the item flag is true, the balance
     * is below the item's coin, remain is above zero and the additional flag is set. For example,
     * a balance of 50, coin 100, remain 2 and a set flag take the early return, while a balance of
     * 120 falls through.
     */
    override fun renderCoinItems(itemName: String?, item: CoinConfig?) {
        val currentValue = WalletManager.instance.rewardValueFlow.value
        if (item?.flag == true && currentValue < item.coin) {
            if (item.remain > 0) {
                val additionalConfig = item.additional
                val hasAdditionalConfig = additionalConfig != null && additionalConfig.flag
                if (hasAdditionalConfig) {
                    launcherFor5by5Task.launch(this@WithdrawActivity2)
                    return
                }
            }
        }
        // An item must exist at adapter.position for this indexing to succeed.
        RouterManager.fiveByFiveTask.launcher.launch(supportFragmentManager, adapter.items[adapter.position])
    }

    override fun provideItemClickListener(): IItemClickListener {
        return WalletItemListener()
    }

    override fun observeWalletItem(adViewListener: AdCallbackDelegator) {
        // The two flows are collected in separate coroutines so that neither collection waits on
        // the other, and both stop with the activity's lifecycleScope.
        lifecycleScope.launch { viewModel.renderItemFlow.collect(viewModel.collectorFactory.create()) }
        lifecycleScope.launch {
            viewModel.rewardFlowState.collect(SuccessState())
        }
    }

    override fun onItemWithdraw(item: WithdrawItem) {
        lifecycleScope.launch {
            if (adapter.items.isNotEmpty()) {
                // This runs in lifecycleScope, so if the activity is destroyed during the 300 ms
                // wait, the reaction chain does not start.
                delay(300)
                ReactionManager.instance.triggerReactionChain(this@WithdrawActivity2)
            }
        }
    }

    override fun provideCurrencyCollector(): IStateCollector<String?, CoinConfig?> {
        return CurrencyStateExtractor()
    }

    override fun newInstance(): ActivityWithdrawBinding {
        return ActivityWithdrawBinding.inflate(layoutInflater)
    }


    override fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back so super never handles it, and moveTaskToBack keeps the
            // activity alive instead of finishing it.
            moveTaskToBack(true)
            return true
        }
        return super.handleKeyEvent(keyCode, event)
    }

    class ActivityReadyListener(
        private val promoDialog: PromoDialog,
        private val activity: WithdrawActivity2
    ) : ActivityCallback {
        /**
         * The activity parameter shadows the property; the ad is shown in the constructor's
         * WithdrawActivity2, and the request runs in the promo dialog's lifecycleScope.
         */
        override fun onAttached(activity: FragmentActivity) {
            val adRequestHandler = AdSlotManager.getLazyInstance()
            // The second and third request arguments keep their defaults
            adRequestHandler.requestAds(
                1020,
                listener = NullAdViewListener(this.activity),
                scope = promoDialog.lifecycleScope
            )
        }

        class NullAdViewListener(private val activity: WithdrawActivity2) : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                // A null callback means this path reports no ad events, and onNoAd below does
                // nothing.
                adFlyweight.showIn(activity, activity.binding.layout, null)
            }

            override fun onNoAd() {

            }
        }
    }

    inner class AdViewListenerImpl : AdLoadListener {

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // The hint dialog is dismissed both here and in onNoAd, so it closes on either
            // outcome.
            dismissHintDialog()
            adFlyweight.showIn(this@WithdrawActivity2, binding.layout, RewardAdCallback())
        }

        override fun onNoAd() {
            ToastHelper.showToast("", "", ToastStyle.DEFAULT)
            dismissHintDialog()
        }

        inner class RewardAdCallback : AdListener {
            override fun onAdLoaded() {

            }

            override fun onAdFailed(adError: ApiError) {
                ToastHelper.showToast("", "", ToastStyle.DEFAULT)
            }

            override fun onAdOpened() {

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
                // Steps run in order: validate, dismiss the hint, show the search text, then
                // submit. requestId is only validated and is not part of the AdEvent.
                AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                dismissHintDialog()
                showSearchDialogText(StringLookup.decode("", ""))
                val payParams = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                AppServices.instance.submitTaskPosition(StringLookup.decode("", ""), payParams)
            }

        }

    }

    inner class WalletItemListener : WalletItemCallback {
        override fun onWalletItem(walletItemData: CoinConfig?) {
            val currentStates = WalletManager.instance
            val cw = currentStates.primaryConfig
            var r4 = false
            if (cw != null) {
                // r4 is true only when primaryConfig is non-null and the balance is at or above
                // its coin, which is the opposite balance test from renderCoinItems.
                r4 = currentStates.rewardValueFlow.value >= cw.coin
            }
            // Balance reaches the primary config with slots left: the additional config decides the route
            if (r4 && currentStates.primaryConfig?.remain ?: 0 > 0) {
                val additionalConfig = currentStates.primaryConfig?.additional
                val hasAdditionalConfig = additionalConfig != null && additionalConfig.flag
                if (hasAdditionalConfig) {
                    runEnsureLoggedIn()
                    return
                }
            }
            // The index comes from viewModel.selectedPosition rather than adapter.position.
            WithdrawDialog.launch(supportFragmentManager, adapter.items[viewModel.selectedPosition])
        }

    }

    class SortableItemComparator : Comparator<WithdrawItem> {
        override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int {
            // Orders items by ascending sortOrder, and sortedWith is stable, so equal orders keep
            // their emitted sequence.
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }


    inner class SortedItemsCollector : FlowCollector<List<WithdrawItem>> {

        override suspend fun emit(value: List<WithdrawItem>) {
            // Sorting returns a new list and leaves the emitted one as it was. Only the first
            // sorted item is passed to onItemWithdraw, and an empty emission still clears the
            // adapter.
            val newList = value.sortedWith(SortableItemComparator())
            adapter.submitItems(newList, true)
            if (newList.isNotEmpty()) {
                onItemWithdraw(newList.first())
            }
        }

    }

    inner class TipsCollector : FlowCollector<List<String>> {

        override suspend fun emit(value: List<String>) {
            // Each emission builds a new controller and restarts flipping with the latest tips.
            val adapter = FlipTextController<String>(this@WithdrawActivity2)
            val list = value.map {
                // Each tip receives a fresh random number from 10 to 30 inclusive.
                getString(R.string.withdraw_flip_tip, (10..30).random(), it)
            }
            adapter.setItems(list)
            binding.flipper.setAdapter(adapter)
            binding.flipper.startFlipping()
        }

    }

    inner class CounterCollector : FlowCollector<Int> {

        // The first value is shown directly, later ones animate from the shown number
        override suspend fun emit(value: Int) {
            val currentText = binding.counterText.text
            if (currentText.isEmpty()) {
                binding.counterText.text = (value / AppServices.instance.exchangeConfig().getProgress()).toString()
            } else {
                // The shown text must parse as a Float, for example "12.5". Given a converted
                // value of 20, the counter then animates from 12.5 to 20 over 400 ms with an
                // accelerating curve.
                val currentValue = binding.counterText.text.toString().toFloat()
                val convertedValue = CoinConversions.toDisplayValue(AppServices.instance, value)
                ValueAnimator.ofFloat(currentValue, convertedValue)
                    .setDuration(400)
                    .apply {
                        val text = StringLookup.decode("", "") +
                                StringLookup.decode("", "") + ""
                        interpolator = AccelerateInterpolator()
                        // The update listener writes each animated number into counterText
                        // together with the text built above.
                        addUpdateListener(TextAnimations.NumberUpdateListener(binding.counterText, text))
                        start()
                    }
            }
        }

    }
}
