/*
 * Handles both outcomes of an EmpowerFragment dialog. Confirming reports an event, starts WeChat
 * login and closes the dialog. Cancelling closes it and opens an AdDialogFragment whose listener
 * is a DialogCallbackInner.
 */
package app.reward2

import androidx.fragment.app.FragmentManager
import app.account.WeChatLoginHelper
import app.analytics.EventReporter
import app.config2.BaseDialogActivity
import app.text2.StringLookup

class ConfirmDialogCallback(private val dialog: EmpowerFragment, private val fragment: CoinRewardFragment) : EmpowerFragment.OnEmpowerListener {

    override fun onEmpowerConfirmed() {
        EventReporter.sendEvent(StringLookup.lookup("",""))
        // The cast throws unless the dialog's host activity is a BaseDialogActivity.
        WeChatLoginHelper.startLogin(dialog.requireActivity() as BaseDialogActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
        val currDialog = AdDialogFragment().newInstance(1)
        currDialog.setListener(DialogCallbackInner(currDialog, fragment))
        // This local holds the activity's FragmentManager and shadows the fragment property for
        // the rest of cancel.
        val fragment: FragmentManager = dialog.requireActivity().getSupportFragmentManager()
        currDialog.show(fragment, StringLookup.lookup("", ""))
    }
}
