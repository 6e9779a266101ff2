/*
 * Handles the buttons of the authorization fragment. Confirming reports an event, starts the login
 * flow and closes the fragment. Cancelling only closes the fragment.
 */
package app.reward2

import app.account.WeChatLoginHelper
import app.analytics.EventReporter
import app.config2.BaseDialogActivity
import app.text2.StringLookup

internal class WithdrawDialogCallback(private val fragment: EmpowerFragment) : EmpowerFragment.OnEmpowerListener {
    override fun onEmpowerConfirmed() {
        EventReporter.sendEvent(StringLookup.decode("", ""))
        // The host activity must be a BaseDialogActivity, or this cast throws.
        WeChatLoginHelper.startLogin(fragment.requireActivity() as BaseDialogActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
