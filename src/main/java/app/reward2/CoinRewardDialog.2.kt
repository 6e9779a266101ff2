/*
 * Runs a reward withdrawal flow through nested listeners. When a rewarded ad is tracked,
 * WithdrawAdCallback checks the selected position and asks WalletManager to withdraw that item,
 * passing a WithdrawResultListener. On success, that listener shows a dialog with the coin amount.
 * It then refreshes the ad count and posts events, but only for items with reportEnabled. On any
 * failure path, each callback cancels the host dialog and shows a toast. Separate listeners handle
 * the WeChat authorization prompt and open the wallet dialog after a wallet-sourced ad.
 */
package app.reward2

import android.view.LayoutInflater
import android.view.View
import app.account.WeChatLoginHelper
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.analytics.Analytics
import app.config2.BaseDialogActivity
import app.dialog.AdLoader
import app.dialogshow.DialogShowHelper
import app.eventbus.EventDispatcher
import app.eventbus.ServiceRegistry
import app.loading.binding.LoadingBinding
import app.logging.ToastHelper
import app.ralvito.AppServices
import ElviNex.TaskPositionReward
import app.text2.StringLookup
import app.ralvito.AppContext
import app.time.roundDouble
import app.widget.WidgetSpec
import com.app.mobile.ui.core.DialogHelper

class CoinRewardDialog {

    /**
     * On confirmation, it records an event, starts WeChat login from the host activity and then
     * dismisses the prompt. Cancel only dismisses. Dismissing with state loss allowed avoids an
     * exception if the activity has already saved its state.
     */
    class EmpowerCallback(private val dialog: EmpowerFragment) : EmpowerFragment.OnEmpowerListener {
        override fun onEmpowerConfirmed() {
            val empowerEvent = StringLookup.lookup("", "")
            Analytics.sendEvent(empowerEvent)
            val wechatHelper = WeChatLoginHelper
            // The cast throws if the hosting activity is not a BaseDialogActivity, so this prompt
            // must only be shown from one.
            val activity = dialog.requireActivity() as BaseDialogActivity
            wechatHelper.startLogin(activity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Gives a fixed layout of height 32, vertical offset -30, two spans and no horizontal offset,
     * with a loading layout as its view.
     */
    private class CoinWidgetManager : WidgetSpec {
        override fun getHeight(): Int {
            return 32
        }

        override fun getYOffset(): Int {
            return -30
        }

        override fun getSpanCount(): Int {
            return 2
        }

        override fun getXOffset(): Int {
            return 0
        }

        override fun createView(inflater: LayoutInflater): View {
            val binding = LoadingBinding.inflate(inflater)
            val root = binding.root
            return root
        }
    }

    private class WithdrawResultListener(private val dialog: CoinRewardDialog) :
        WithdrawCallback {
        override fun onWithdrawResult(
            withdrawErrorCode: WithdrawErrorCode,
            withdrawItemData: WithdrawItem
        ) {
            val event = StringLookup.lookup("", "")
            Analytics.sendSessionEvent(event)
            // Only SUCCESS takes this branch; every other error code goes to the failure branch
            // below.
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                dialog.callHostCancel()
                val paths = dialog.requireActivity()
                if (paths != null) {
                    val cash = withdrawItemData.cash
                    val coinRate = AppServices.coinStore.rate
                    // The cash value is divided by the store's coin rate before rounding, so a
                    // cash of 3 at a rate of 2 gives 1.5.
                    val coins = (cash / coinRate).roundDouble(1)
                    val dialogInstance = DialogHelper.createTextDialog(coins.toString())
                    val fragmentManager = paths.supportFragmentManager
                    val tag = StringLookup.lookup("", "")
                    dialogInstance.show(fragmentManager, tag)
                }
                // This indexes with the main adapter's position, so it throws if that position is
                // outside the item list.
                if (dialog.adapter.items[dialog.adapter.position].reportEnabled) {
                    val walletManager = WalletManager
                    walletManager.refreshAdCount()
                    val taskPositionReward = TaskPositionReward("", 0)
                    val registry = ServiceRegistry
                    val dispatcher = registry.getService(EventDispatcher::class.java)
                    val name = TaskPositionReward::class.java.name
                    // The event is posted under the class name as its key, with a delay of 0.
                    dispatcher.post(name, taskPositionReward, 0L)
                    val emptyMarker = EmptyMarker()
                    val markerDispatcher = registry.getService(EventDispatcher::class.java)
                    val markerName = EmptyMarker::class.java.name
                    AdLoader.load("", "", markerName, markerDispatcher, markerName, emptyMarker, 0L)
                }
            } else {
                // A second session event is sent here, after the one already sent on entry.
                val sessionEvent = StringLookup.lookup("", "")
                Analytics.sendSessionEvent(sessionEvent)
                dialog.callHostCancel()
                ToastHelper.show("", "", AppContext)
            }
        }
    }
    /**
     * The wallet dialog opens only when the ad came from the wallet source. Open, load and failure
     * callbacks do nothing, so a failed ad shows no message.
     */
    private class RewardAdCallback(
        private val isWalletSource: Boolean,
        private val dialog: CoinRewardDialog
    ) : AdListener {
        override fun onAdTracked(
            uuid: String, slotId: Int, platformId: Int, adId: String,
            price: Long, adActivityTime: Long, requestId: String
        ) {
            AdArgsValidator.validateTrackingArgs(
                "", "", uuid, "", "", adId, "", "", requestId
            )
            if (isWalletSource) {
                dialog.showWalletDialog()
            }
        }

        override fun onAdOpened() {}
        override fun onAdLoaded() {}
        override fun onAdFailed(adError: ApiError) {}
    }

    private class WithdrawAdCallback(private val dialog: CoinRewardDialog) : AdListener {
        override fun onAdTracked(
            uuid: String, slotId: Int, platformId: Int, adId: String,
            price: Long, adActivityTime: Long, requestId: String
        ) {
            AdArgsValidator.validateTrackingArgs(
                "", "", uuid, "", "", adId, "", "", requestId
            )
            val priorityEvent = StringLookup.lookup("", "")
            Analytics.sendPriorityEvent(priorityEvent)
            // The position comes from withdrawAdapter, but it is bounds-checked against the main
            // adapter's item count.
            val position = dialog.withdrawAdapter.position
            val items = dialog.adapter.items
            if (position < items.size) {
                val walletManager = WalletManager
                val selectedItem = dialog.adapter.items[dialog.adapter.position]
                val withdrawResultListener = WithdrawResultListener(dialog)
                // The result arrives later in WithdrawResultListener, which both cancels the host
                // dialog and reports the outcome.
                walletManager.withdrawItem(selectedItem, withdrawResultListener)
            } else {
                val sessionEvent = StringLookup.lookup("", "")
                Analytics.sendSessionEvent(sessionEvent)
                dialog.callHostCancel()
                ToastHelper.show("", "", AppContext)
            }
        }

        override fun onAdOpened() {}
        override fun onAdLoaded() {}
        /**
         * An ad failure ends the flow without attempting any withdrawal.
         */
        override fun onAdFailed(adError: ApiError) {
            dialog.callHostCancel()
            ToastHelper.show("", "", AppContext)
        }
    }

    /**
     * Builds a coin task fragment for coinNum and shows it through DialogShowHelper with the host
     * activity's fragment manager.
     */
    private fun showCoinDialog(coinNum: Int) {
        val fragment = DialogHelper.createCoinTaskFragment(coinNum)
        val activity = requireActivity()
        val fragmentManager = activity.supportFragmentManager
        DialogShowHelper.show("", "", fragmentManager, "", "", fragment, fragmentManager)
    }
}
