/*
 * Chooses which dialog the wallet screen shows, based on the session's day count and login state.
 * From day seven on, a logged-in user gets the withdraw dialog, and anyone else gets an
 * authorization dialog whose confirm button reports an event and starts WeChat login. Below day
 * seven a tip dialog is shown instead.
 */
package app.reward2

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.account.WeChatLoginHelper
import app.analytics.EventReporter
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.dialog.TipDialog
import app.dialog.WithdrawDialog
import app.session.UserSession
import app.text2.StringLookup

suspend fun rewardDialogCoroutine(activity: CoinWalletActivity) {
    // From a day count of seven on, withdrawal is offered; before that the tip dialog is shown.
    if (UserSession.Store.dayCount >= 7) {
        if (UserSession.Store.isLoggedIn()) {
            val dialog = app.dialog.WithdrawDialog()
            dialog.show(activity.supportFragmentManager, StringLookup.decode("", ""))
        } else {
            val dialog = EmpowerFragment()
            dialog.setOnEmpowerListener(object : EmpowerFragment.OnEmpowerListener {
                override fun onEmpowerConfirmed() {
                    EventReporter.sendEvent(StringLookup.decode("", ""))
                    // requireActivity throws if the dialog is not attached, and the cast assumes
                    // the host is a BaseDialogActivity.
                    WeChatLoginHelper.startLogin(dialog.requireActivity() as BaseDialogActivity)
                    dialog.dismissAllowingStateLoss()
                }

                override fun cancel() {
                    dialog.dismissAllowingStateLoss()
                }
            })

            dialog.show(activity.supportFragmentManager, StringLookup.decode("", ""))
        }
    } else {
        val dialog = app.dialog.TipDialog()
        // Despite the field name, this callback fires on attach and asks the activity to pin a
        // widget only while rewards are not enabled.
        dialog.dismissListener = object : ActivityCallback {
            @RequiresApi(26)
            override fun onAttached(hostActivity: FragmentActivity) {
                if (!WalletManager.isRewardEnabled()) {
                    activity.requestPinWidget()
                }
            }
        }

        dialog.show(activity.supportFragmentManager, StringLookup.decode("", ""))
    }
}
