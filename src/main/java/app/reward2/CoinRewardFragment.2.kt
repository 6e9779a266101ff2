/*
 * Nested listeners wire a coin-reward fragment to ads, login and withdrawal results. An attach
 * callback opens an ad dialog while fewer than five withdrawals were made today. One ad listener
 * dismisses the fragment's reward dialog when an ad loads and, after a tracked ad, opens the
 * withdraw sheet, optionally gated by region and ad limit. Another shows an ad slot, reports
 * tracked ads as task positions and posts an EmptyMarker through DataManager. The withdraw
 * listener shows the converted cash on success and posts refresh events, reading shared state from
 * WalletManager.instance and the fragment's adapter.
 */
package app.reward2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account.WeChatLoginHelper
import app.ad.error.ApiError
import app.ads.api.AdEventListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.config2.ConfigurableBindingFragment
import app.logging.ToastHelper
import app.services.DataManager
import app.services.ServiceLocator
import app.ralvito.RalviTo
import ElviNex.TaskPositionReward
import app.events.AdEvent
import app.text2.StringLookup
import app.time.EventNames
import app.time.roundDouble
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import app.display.ScreenUtils

/**
 * Inner listeners below reach this fragment's rewardDialog, adapter, showWithdrawSheet and host
 * callbacks directly; the nested non-inner ones are handed what they need instead.
 */
class CoinRewardFragment : Fragment() {

    private class ShowDialogCallback(
        private val fragment: ConfigurableBindingFragment<*>,
        private val coinFragment: CoinRewardFragment
    ) : ActivityCallback {
        override fun onAttached(activity: FragmentActivity) {
            // The dialog appears only while today's withdraw count is under 5: a count of 4 shows
            // it, a count of 5 does nothing.
            if (WalletManager.instance.todayWithdrawCount() < 5) {
                val dialog = AdDialogFragment().withWatchType(2)
                // The listener wraps the same dialog instance it is attached to.
                dialog.setListener(app.reward2.DialogCancelListener(dialog))
                // The dialog is shown through the wrapped fragment's activity, not the activity
                // passed to onAttached.
                dialog.show(
                    fragment.requireActivity().supportFragmentManager,
                    StringLookup.decode("", "")
                )
            }
        }
    }

    private inner class AdCallback(
        private val skipChecks: Boolean
    ) : AdEventListener {

        override fun onAdLoaded() {
            // The state-loss variant avoids an IllegalStateException if the host state was already
            // saved.
            rewardDialog.dismissAllowingStateLoss()
        }

        override fun onAdOpened() {}

        override fun onAdFailed(adError: ApiError) {}

        override fun onAdTracked(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // When skipChecks is true, both the region gate and the limit gate are bypassed.
            if (!skipChecks) {
                if (DialogHelper.getRegion() != StringLookup.decode("", "")) {
                    return
                }

                // Continue only when a config exists and the ad limit is below its coin value
                val threshold = WalletManager.instance.primaryConfig
                // For example, adLimit 3 with coin 5 continues, while adLimit 5 with coin 5
                // returns; a null adLimit value throws here through the !! operator.
                if (threshold == null || WalletManager.adLimit.value!!.toInt() >= threshold.coin.toInt()) {
                    return
                }
            }
            showWithdrawSheet()
        }
    }
    internal class AdRewardCallback(
        private val coinFragment: CoinRewardFragment,
        private val activity: FragmentActivity
    ) : AdEventListener {

        override fun onAdLoaded() {
            // getDimension yields pixels as a float, truncated to int for the slot offset next to
            // the screen height.
            AdSlotManager.lazyInstance.showAdSlot(
                1040,
                ScreenUtils.getScreenHeight(activity),
                coinFragment.resources.getDimension(R.dimen.dp_55).toInt()
            )
        }

        override fun onAdOpened() {
        }

        override fun onAdFailed(adError: ApiError) {
            // On failure the host is confirmed first and the event is logged afterwards.
            coinFragment.callHostAffirm()
            ToastHelper.logEvent("", "", EventNames)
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
            coinFragment.showHint(StringLookup.decode("", ""))
            // The tracked ad's identifiers, price and activity time are packed into an AdEvent for
            // the task-position submission.
            RalviTo.instance.submitTaskPosition(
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

            // The event is keyed by the marker's class name, with 0L as the last argument.
            ServiceLocator.get<DataManager>(DataManager::class.java)
                .postEvent<EmptyMarker>(
                    EmptyMarker::class.java.name,
                    EmptyMarker(),
                    0L
                )
        }
    }
    private class ConfirmListener(
        private val empowerFragment: EmpowerFragment
    ) : EmpowerFragment.OnEmpowerListener {

        override fun onEmpowerConfirmed() {
            EventReporter.sendEvent(StringLookup.decode("", ""))

            // 调起微信登录
            WeChatLoginHelper.instance.startLogin(empowerFragment.requireActivity() as BaseDialogActivity)
            empowerFragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            empowerFragment.dismissAllowingStateLoss()
        }
    }
    internal inner class WithdrawResultListener : WithdrawCallback {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventReporter.sendSessionEvent(StringLookup.decode("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                callHostCancel()

                if (requireActivity() != null) {
                    val rate = RalviTo.instance.rateConfig.rate
                    // The cash is divided by the configured rate and passed to roundDouble with 1,
                    // so cash 250 at rate 100 gives 2.5.
                    val yuan = roundDouble(withdrawItemData.cash / rate, 1)
                    val rewardDialog = DialogHelper.createRewardDialog(yuan.toString())

                    rewardDialog.show(
                        requireActivity().supportFragmentManager,
                        StringLookup.decode("", "")
                    )
                }

                // A selectedIndex of -1 falls back to the first item; an empty items list throws
                // IndexOutOfBoundsException here.
                val withdrawConfig = adapter.items[if (adapter.selectedIndex == -1) 0 else adapter.selectedIndex]
                // The ad-count refresh and both events follow only when the chosen config is
                // marked selected.
                if (withdrawConfig.selected) {
                    val instance = WalletManager.instance
                    instance.refreshAdCount()

                    // TaskPositionReward is posted before EmptyMarker, in that order.
                    ServiceLocator.get<DataManager>(DataManager::class.java)
                        .postEvent<TaskPositionReward>(
                            TaskPositionReward::class.java.name,
                            TaskPositionReward("", 0),
                            0L
                        )

                    ServiceLocator.get<DataManager>(DataManager::class.java)
                        .postEvent<EmptyMarker>(
                            EmptyMarker::class.java.name,
                            EmptyMarker(),
                            0L
                        )
                }
            } else {
                // On any non-success code the result is reported, the host is cancelled and the
                // event is logged.
                EventReporter.sendSessionEvent(StringLookup.decode("", ""))
                callHostCancel()
                ToastHelper.logEvent("", "", EventNames)
            }
        }
    }
}
