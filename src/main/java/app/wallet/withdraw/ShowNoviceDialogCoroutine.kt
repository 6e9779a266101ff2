/*
 * Logs the launching flag twice, then asks WalletManager to fetch the payment policy, handing the
 * fragment manager and fake item to a NoviceDialogCallback that shows the dialog on success.
 */
package app.wallet.withdraw

import androidx.fragment.app.FragmentManager
import app.reward2.WalletManager
import app.reward2.WithdrawItem
import app.text2.StringLookup
import Log2.Logger

suspend fun showNoviceDialog(fragmentManager: FragmentManager, fakeNoviceWalletItemData: WithdrawItem?) {
    Logger.instance.log(StringLookup.get("", "") + LuckyDrawDialog.launching)
    Logger.instance.log(StringLookup.get("", "") + LuckyDrawDialog.launching)

    WalletManager.instance.fetchPaymentPolicy(
        callback = NoviceDialogCallback(
            fragmentManager = fragmentManager,
            fakeNoviceWalletItemData = fakeNoviceWalletItemData,
        )
    )
}
