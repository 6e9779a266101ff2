/*
 * Shows a dialog for the first item in the list, choosing WithdrawDialog or ClaimDialog by user
 * type; a null or empty list shows nothing.
 */
package app.wallet.withdraw

import app.reward2.WithdrawItem
import app.text2.StringLookup
import com.app.mobile.ui.core.DialogHelper

suspend fun showWithdrawDialog(withdrawItem: List<WithdrawItem>?, fragment: LuckyDrawDialog) {
    if (!withdrawItem.isNullOrEmpty()) {
        val dialog = if (DialogHelper.getUserType() == StringLookup.get("", "")) {
            WithdrawDialog.create(withdrawItem[0])
        } else {
            ClaimDialog.create(withdrawItem[0])
        }

        dialog.show(fragment.requireActivity().supportFragmentManager, StringLookup.get("", ""))
    }
}
