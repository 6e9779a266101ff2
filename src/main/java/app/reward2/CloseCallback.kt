/*
 * Handles the two buttons of an AdDialogFragment. Confirm refreshes the wallet, and cancel enables
 * the proxy and resets progress; both then dismiss the dialog.
 */
package app.reward2

class CloseCallback(
    private val activity: CoinWalletActivity,
    private val dialog: AdDialogFragment
) : AdDialogFragment.AdDialogListener {
    override fun onConfirm() {
        activity.refreshWallet()
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        WalletManager.enableProxy()
        activity.setupProgress()
        dialog.dismissAllowingStateLoss()
    }
}
