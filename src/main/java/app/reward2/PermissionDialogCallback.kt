/*
 * Answers the empower dialog. Confirming reports an event and starts the WeChat login, while
 * cancelling closes it and opens an AdDialogFragment that is handled by DialogConfirmCallback.
 */
package app.reward2

import app.account.WeChatLoginHelper
import app.config2.BaseDialogActivity
import app.analytics.EventReporter
import app.text2.StringLookup

class PermissionDialogCallback(
    private val dialog: EmpowerFragment,
    private val coinWallet: CoinWalletActivity
) : EmpowerFragment.OnEmpowerListener{
        override fun onEmpowerConfirmed() {
            EventReporter.report(StringLookup.lookup("", ""))
            WeChatLoginHelper.startLogin(dialog.requireActivity() as BaseDialogActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
            val instance = AdDialogFragment().newInstance(1)
            // The follow-up dialog gets the wallet, so that its cancel can clear the wallet's
            // loading flag.
            instance.setListener(DialogConfirmCallback(instance, coinWallet))
            instance.show(
                coinWallet.supportFragmentManager,
                StringLookup.lookup("", "")
            )
        }
}
