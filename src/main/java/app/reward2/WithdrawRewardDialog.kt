/*
 * Shows a dialog that loads an ad and, once the ad is tracked, withdraws the item at the view
 * model's selected position through WalletManager. Control runs from RewardAdListener.onAdLoaded
 * to RewardAdCallback.onAdTracked to RewardWithdrawCallback.onWithdrawResult. Every failure branch
 * (no ad, ad failure, out-of-range position, non-success result) ends in callHostCancel plus an
 * analytics report. On success the dialog also closes through callHostCancel, then shows the cash
 * converted by the coin store rate. For ad-enabled items it also refreshes the ad count and posts
 * two events.
 */
package app.reward2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.ad.error.ApiError
import app.ads.api.AdCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.eventbus.EventBus
import app.eventbus.EventBusRegistry
import app.logging.AnalyticsLogger
import ElviNex.TaskPositionReward
import app.ralvito.AppServices
import app.text2.StringLookup
import app.time.EventNames
import app.time.roundToDecimals
import app.tracking.EventTracker
import com.app.mobile.ui.core.DialogHelper

class WithdrawRewardDialog : DialogFragment() {

    /**
     * Scoped to this fragment; supplies the selectedPosition and withdrawItems that the nested
     * callbacks read.
     */
    val viewModel: RewardViewModel by viewModels()

    private lateinit var rewardAdapter: RewardAdapter

    /**
     * Inner so the nested callbacks can reach viewModel and callHostCancel on the enclosing
     * dialog.
     */
    inner class RewardAdListener: AdLoadListener {

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            EventTracker.logAdLoad(StringLookup.get("", ""))
            // The callback passed here starts the withdrawal only once the ad reports it was
            // tracked.
            adFlyweight.show(requireActivity(), binding.adContainer, RewardAdCallback())
        }

        override fun onNoAd() {
            EventTracker.logAdLoad(StringLookup.get("", ""))
            callHostCancel()
            AnalyticsLogger.report("", "", EventNames.instance)
        }

        inner class RewardAdCallback: AdCallback {
            override fun onAdTracked(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                EventTracker.logAdShow(StringLookup.get("", ""))
                // Bounds guard: with 3 items, selectedPosition 3 takes the else branch and closes
                // the dialog without withdrawing.
                if (viewModel.selectedPosition < viewModel.withdrawItems.size) {
                    WalletManager
                        .withdrawItem(
                            viewModel.withdrawItems[viewModel.selectedPosition],
                            RewardWithdrawCallback()
                        )
                } else {
                    EventTracker.logWithdraw(StringLookup.get("", ""))
                    callHostCancel()
                    AnalyticsLogger.report("", "", EventNames.instance)
                }
            }

            override fun onAdOpened() {
            }

            override fun onAdLoaded() {
            }

            override fun onAdFailed(adError: ApiError) {
                callHostCancel()
                AnalyticsLogger.report("", "", EventNames.instance)
            }
        }

        inner class RewardWithdrawCallback: WithdrawCallback {
            override fun onWithdrawResult(
                withdrawErrorCode: WithdrawErrorCode,
                withdrawItemData: WithdrawItem
            ) {
                EventTracker.logWithdraw(StringLookup.get("", ""))
                // Any code other than SUCCESS is treated as failure and ends in the else branch.
                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                    callHostCancel()
                    // If the fragment is no longer attached, activity is null and the amount
                    // dialog is skipped.
                    activity?.run {
                        DialogHelper.createTextDialog(
                            (withdrawItemData.cash / AppServices.coinStore.rate).roundToDecimals().toString()
                        )
                            .show(supportFragmentManager, StringLookup.get("", ""))
                    }
                    // Only ad-enabled items refresh the ad count and post the two events; other
                    // items stop after the amount dialog.
                    if (viewModel.withdrawItems[viewModel.selectedPosition].adEnabled) {
                        WalletManager.refreshAdCount()
                        // Notify listeners of the ad-backed withdrawal
                        val positionReward = TaskPositionReward("", 0)
                        EventBusRegistry.get(EventBus::class.java)
                            .post(TaskPositionReward::class.java.name, positionReward, 0L)
                        val withdrawEvent = WithdrawEvent()
                        EventBusRegistry.get(EventBus::class.java)
                            .post(WithdrawEvent::class.java.name, withdrawEvent, 0L)
                    }

                } else {
                    EventTracker.logWithdraw(StringLookup.get("", ""))
                    callHostCancel()
                    AnalyticsLogger.report("", "", EventNames.instance)
                }
            }

        }
    }

    /**
     * Shared exit path for both success and failure: tells the host activity, then closes this
     * dialog.
     */
    private fun callHostCancel() {
        // The when has no else branch, so an activity that is neither host type is not notified,
        // but the dialog is still dismissed.
        when (val host = activity) {
            is FragmentHost -> host.onHostCancel()

            is ContainerHost -> host.onHostCancel()
        }
        // Allowing state loss lets the dismiss go through even when it is called after the
        // activity has saved its state.
        dismissAllowingStateLoss()
    }
}
