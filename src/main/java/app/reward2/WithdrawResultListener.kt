/*
 * Completes a withdrawal after the wallet manager reports the result. Every result is reported as
 * a session event. On success, the search dialog is closed and an amount dialog shows the cash
 * converted by the exchange rate. If the selected item is enabled, the ad count is also refreshed,
 * and a TaskPositionReward and a WalletRefreshEvent are posted on the shared event bus. Any other
 * code closes the dialog and logs the failure.
 */
package app.reward2

import androidx.fragment.app.FragmentActivity
import app.analytics.EventReporter
import app.bus.postEvent
import app.events.EventBus
import app.events.ServiceLocator
import app.logging.logEvent
import ElviNex.TaskPositionReward
import app.ralvito.AppServices
import app.text2.StringLookup
import app.time.EventNames
import app.time.roundDouble
import com.app.mobile.ui.core.createAmountDialog

internal class WithdrawResultListener(private val activity: CoinWalletActivity) : WithdrawCallback {
    override fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        EventReporter.sendSessionEvent(StringLookup.decode("", ""))
        if (withdrawErrorCode === WithdrawErrorCode.SUCCESS) {
            activity.dismissSearchDialog()
            val fragmentActivity: FragmentActivity? = activity
            fragmentActivity?.let {
                // The shown amount is the cash divided by the exchange rate, passed through
                // roundDouble with 1, then turned into text. For example, cash 30 at rate 10 gives
                // 3 before rounding.
                createAmountDialog(roundDouble(
                    withdrawItemData.cash / AppServices.exchangeRate.rate,
                    1
                ).toString()
                ).show(
                    it.supportFragmentManager,
                    StringLookup.decode("", "")
                )
            }

            // A selected index of -1 falls back to the first item
            if (activity.adapter.items[if (activity.adapter.selectedPosition == -1) 0 else activity.adapter.selectedPosition].enabled) {
                // The ad-count refresh and the events are sent only for enabled items. A disabled
                // item gets the amount dialog and nothing else.
                WalletManager.refreshAdCount()
                val reward = TaskPositionReward("", 0)
                val rewardBus = ServiceLocator.get(EventBus::class.java)
                val rewardName = TaskPositionReward::class.java.name
                rewardBus.post(rewardName, reward, 0L)
                val refreshEvent = WalletRefreshEvent()
                val refreshBus = ServiceLocator.get(EventBus::class.java)
                val refreshName = WalletRefreshEvent::class.java.name
                postEvent("", "", refreshName, refreshBus, refreshName, refreshEvent, 0L)
            }
        } else {
            EventReporter.sendSessionEvent(StringLookup.decode("", ""))
            activity.dismissSearchDialog()
            logEvent("", "", EventNames)
        }
    }
}
