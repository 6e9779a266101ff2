/*
 * Shows a coin counter, a sorted list of withdraw options and a loaded ad inside a dialog.
 * onViewCreated binds the view, then starts two coroutines that collect CoinDataStore flows into
 * CounterTextCollector and ItemListCollector, then builds the ad listener and attaches the list
 * adapter. ItemListCollector sorts items by order, hands them to the adapter and shows the first
 * one in the withdraw header. When an ad is tracked, the event is reported, the task position is
 * submitted to CoinDataStore and a marker event is posted on the EventBus. onTaskCompleted
 * animates the coin text from 0 up to the reward when the reported task position matches.
 */
package app.reward2

import app.events.AdEvent
import app.ads.loader.AdLoadListener
import app.logging.AnalyticsLogger
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ad.error.ApiError
import app.ads.api.AdCallbacks
import app.ads.api.FlyweightAd
import app.ads.api.reportAdEvent
import app.launch.VendorLauncher
import app.text2.StringLookup
import coins.CoinDataStore
import DallaRex.DialogCallbacks
import helpers.collectTaskAmount
import helpers.postEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.DefaultLogLevel
import services.EventBus
import services.ServiceLocator
import ElviNex.TaskPositionReward
import widget.AnimatedText.NumberUpdateListener

class CoinRewardDialog : DialogFragment() {
    private lateinit var binding: DialogCoinRewardBinding
    private val adapter = WithdrawItemAdapter(this)

    /**
     * Fills the withdraw header from one item. Title and price are set first, so they still change
     * when the icon drawable cannot be loaded and the method returns early.
     */
    fun onItemWithdraw(item: WithdrawItem) {
        binding.withdrawTitle.text = item.title
        binding.withdrawPrice.text = item.price
        val imageColor = getBgColorForWithdraw(item.category)
        val drawable = ContextCompat.getDrawable(
            binding.withdrawIcon.context,
            item.categoryIconRes
        ) ?: return
        // Drawables loaded from the same resource share state, so mutate() keeps the tint on this
        // copy from reaching other users of that icon.
        drawable.mutate()
        Theme.setTint(drawable, imageColor)
        binding.withdrawIcon.setImageDrawable(drawable)
    }

    private fun setupAdHandler() {
        // Assigns the lateinit field. It must run before anything reads adLoadListener, or Kotlin
        // throws UninitializedPropertyAccessException.
        adLoadListener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                hideLoading()
                // The ad callbacks are created for each loaded ad
                adFlyweight.show(requireActivity(), binding.container, object : AdCallbacks {
                    override fun onAdOpened() {}

                    override fun onAdLoaded() {}

                    override fun onAdFailed(adError: ApiError) {
                        AnalyticsLogger.log("", "", DefaultLogLevel)
                    }

                    // The steps run in order: report the event, hide loading, show a message,
                    // submit the task position with the ad details, then post a marker event.
                    override fun onAdTracked(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String
                    ) {
                        reportAdEvent("", "", uuid, "", "", adId, "", "", requestId)
                        hideLoading()
                        showMessage(StringLookup.decode("", ""))
                        CoinDataStore.submitTaskPosition(
                            StringLookup.decode("", ""),
                            AdEvent(
                                uuid,
                                slotId,
                                platformId,
                                adId,
                                price,
                                adActivityTime
                            )
                        )
                        // The marker's class name is used as both the event name and its key, and
                        // the delay passed is 0.
                        val marker = EmptyMarker()
                        val eventBus = ServiceLocator.get(EventBus::class.java)
                        val name = EmptyMarker::class.java.name
                        postEvent("", "", name, eventBus, name, marker, 0L)
                    }
                })
            }

            // When no ad is available, the event is logged and the loading state is cleared so the
            // dialog does not stay stuck on it.
            override fun onNoAd() {
                AnalyticsLogger.log("", "", DefaultLogLevel)
                hideLoading()
            }
        }
    }

    override fun getLayout() = R.layout.dialog_coin_reward
    private lateinit var adLoadListener: AdLoadListener
    /**
     * Animates the text from fromText to toText over 400 ms and speeds up toward the end. For
     * example, 0 to 50 produces rising float values that NumberUpdateListener writes to the text
     * with an empty suffix.
     */
    private fun AppCompatTextView.animateCoinText(
        fromText: Int,
        toText: Int
    ) {
        val animation = ValueAnimator.ofFloat(fromText.toFloat(), toText.toFloat())
            .setDuration(400L)
        animation.interpolator = AccelerateInterpolator()
        animation.addUpdateListener(
            NumberUpdateListener(
                this,
                ""
            )
        )
        animation.start()
    }

    private fun showGuide() {
    }

    private class ItemListCollector(private val dialog: CoinRewardDialog) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            // Sorts in ascending order. Items with orders 3, 1, 2 come out as 1, 2, 3.
            val sortedItems = value.sortedWith { a, b ->
                compareValues(
                    a.order,
                    b.order
                )
            }
            dialog.adapter.submit(sortedItems, true)
            // An empty list leaves the header showing whatever item was there before.
            if (sortedItems.isNotEmpty()) {
                dialog.onItemWithdraw(sortedItems.first())
            }
            // The guide is shown only when exactly 6 items arrive and WalletManager allows it. The
            // 200 ms delay suspends this collector before the guide appears.
            if (sortedItems.size == 6 && WalletManager.canShowGuide()) {
                delay(200L)
                dialog.showGuide()
            }
        }
    }

    private class CounterTextCollector(private val dialog: CoinRewardDialog) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val fromText = dialog.binding.counterText.text
            // The first emission finds the text empty and sets it directly to value / progress
            // using integer division. For example, 500 / 100 shows 5.
            if (fromText.isEmpty()) {
                dialog.binding.counterText.setText(
                    (value / CoinDataStore.store().progress).toString(),
                )
            } else {
                val counterText = dialog.binding.counterText
                val text = counterText.text.toString()
                // Removes one known substring so the remaining text can be parsed as the
                // animation's start value. The text must then parse as a float, or toFloat throws.
                val fromValue = if (text.contains(StringLookup.decode("", ""))) {
                    text.replace(StringLookup.decode("", ""), StringLookup.decode("", ""))
                } else {
                    text
                }
                // Animates from the number currently shown to the amount that collectTaskAmount
                // computes for the new value, over 400 ms, with the suffix added to each frame.
                val duration =
                    ValueAnimator.ofFloat(fromValue.toFloat(), collectTaskAmount(CoinDataStore, value))
                        .setDuration(400L)
                val suffix = StringLookup.decode("", "") + StringLookup.decode("", "") + ""
                duration.interpolator = AccelerateInterpolator()
                duration.addUpdateListener(
                    NumberUpdateListener(
                        counterText, suffix
                    )
                )
                duration.start()
            }
        }
    }

    private class TaskCompletedLambda(
        private val taskCompletedMessage: TaskPositionReward,
        private val dialog: CoinRewardDialog
    ) {
        fun execute() {
            // Coins are animated only for the matching task position. Any other completed task is
            // ignored.
            if (taskCompletedMessage.taskPosition == StringLookup.decode("", "")) {
                dialog.animateCoins(taskCompletedMessage.taskReward)
            }
        }
    }

    fun onTaskCompleted(taskCompletedMessage: TaskPositionReward) {
        // Runs the check inside the dialog's coroutine scope instead of directly in the caller.
        coroutineScope().launch {
            TaskCompletedLambda(taskCompletedMessage, this@CoinRewardDialog).execute()
        }
    }

    private fun animateCoins(coins: Int) {
        binding.coinText.animateCoinText(0, coins)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The binding must be set first, because both collectors, the ad callbacks and the adapter
        // all read it.
        binding = DialogCoinRewardBinding.bind(view)
        coroutineScope().launch {
            // catch logs errors thrown upstream by the flow so they do not reach the collector.
            CoinDataStore.coinTextFlow(app()).catch { error -> logError(error) }.collect(
                CounterTextCollector(this@CoinRewardDialog)
            )
        }
        coroutineScope().launch {
            CoinDataStore.itemsListFlow().catch { e ->
                logError(e)
            }.collect(ItemListCollector(this@CoinRewardDialog))
        }
        setupAdHandler()
        binding.itemList.adapter = adapter
    }

    /**
     * onConfirm and onCancel both open the settings activity and log. onDismiss and onShow do
     * nothing.
     */
    private class PromoActionListener(private val dialog: CoinRewardDialog) : DialogCallbacks {
        override fun onConfirm() {
            VendorLauncher.startSettingsActivity(
                dialog.requireActivity(),
                StringLookup.decode("", "")
            )
            AnalyticsLogger.log("", "", DefaultLogLevel)
        }

        override fun onCancel() {
            VendorLauncher.startSettingsActivity(
                dialog.requireActivity(),
                StringLookup.decode("", "")
            )
            AnalyticsLogger.log("", "", DefaultLogLevel)
        }

        override fun onDismiss() {}

        override fun onShow() {}
    }

}
