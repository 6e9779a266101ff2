/*
 * Receives the outcome of a withdrawal request. On success it closes the search dialog and shows
 * the withdrawn cash converted by the coin store rate. When the item at the adapter's index is
 * enabled, it also refreshes the ad count and posts a TaskPositionReward event. Any other code
 * closes the dialog and logs.
 */
package app.reward2

import ElviNex.TaskPositionReward
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.logging.AnalyticsLogger
import app.ralvito.TaskManager
import app.time.ToastHelper
import app.time.formatPercentLong
import com.app.mobile.ui.core.DialogHelper

class WithdrawResultListener(private val activity: WithdrawActivity2) : WithdrawCallback {

    override fun onResult(errorCode: WithdrawErrorCode, withdrawItem: WithdrawItem) {
        if (errorCode == WithdrawErrorCode.SUCCESS) {
            activity.dismissSearchDialog()
            // Cash is divided by the coin rate before formatting, so 500 cash at rate 100 gives 5
            // before formatPercentLong(1) is applied.
            DialogHelper.createTextDialog(withdrawItem.cash.let { it / TaskManager.instance.coinStore.rate }.formatPercentLong(1).toString()).show(activity.supportFragmentManager, "")
            // This uses adapter.index, not the selectedPosition that was checked before the
            // withdrawal started.
            if (activity.adapter.items[activity.adapter.index].enabled) {
                WalletManager.instance.refreshAdCount()
                val event = TaskPositionReward("", 0)
                ServiceLocator.instance.get(EventBus::class.java).post(TaskPositionReward::class.java.name, event, 0)
            }
        } else {
            activity.dismissSearchDialog()
            AnalyticsLogger.log("", "", ToastHelper.instance)
        }
    }
}
