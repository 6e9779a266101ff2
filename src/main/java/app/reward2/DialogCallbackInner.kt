/*
 * Acts as the AdDialogFragment listener. Confirming starts WeChat login from the dialog's
 * activity. Cancelling clears the reward fragment's loading flag and closes the dialog.
 */
package app.reward2

import app.account.WeChatLoginHelper
import app.config2.BaseDialogActivity

class DialogCallbackInner(private val dialog: AdDialogFragment, private val fragment: CoinRewardFragment) : AdDialogFragment.AdDialogListener {
    override fun onConfirm() {
        WeChatLoginHelper.startLogin(dialog.requireActivity() as BaseDialogActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.loading = false
        dialog.dismissAllowingStateLoss()
    }
}
