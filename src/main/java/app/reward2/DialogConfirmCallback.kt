/*
 * Answers the ad dialog: confirm starts the WeChat login from the dialog's host activity, and
 * cancel clears the wallet's loading flag; both then dismiss the dialog.
 */
package app.reward2

import app.config2.BaseDialogActivity
import app.account.WeChatLoginHelper

class DialogConfirmCallback(
    private val dialog: AdDialogFragment,
    private val coinWallet: CoinWalletActivity
) : AdDialogFragment.AdDialogListener {
        override fun onConfirm() {
            WeChatLoginHelper.startLogin(dialog.requireActivity() as BaseDialogActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            coinWallet.loading = false
            dialog.dismissAllowingStateLoss()
        }
}
