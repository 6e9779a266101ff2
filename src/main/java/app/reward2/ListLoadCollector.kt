/*
 * Receives lists of withdraw items, sorts them by sortOrder and passes them to the fragment's
 * adapter. While WalletManager auto refresh is enabled, it also withdraws the first item of a
 * non-empty list.
 */
package app.reward2

import app.text2.StringLookup
import com.app.mobile.ui.core.DialogHelper
import kotlinx.coroutines.flow.FlowCollector

class ListLoadCollector(private val fragment: CoinRewardFragment) : FlowCollector<List<WithdrawItem>> {
    private suspend fun onListLoaded(list: List<WithdrawItem>) {
        val list2 = list.sortedWith(ValueComparator())
        fragment.adapter.updateItems(list2, true)
        val walletManager: WalletManager = WalletManager
        if (walletManager.isAutoRefreshEnabled()) {
            if (list2.isNotEmpty()) {
                fragment.onItemWithdraw(list2.first())
            }
            if (DialogHelper.getDialogKey() != StringLookup.lookup("", "")) {
                // Auto refresh is turned off unless DialogHelper's key equals the looked-up value,
                // so it stays on only in that case.
                walletManager.disableAutoRefresh()
            }
        }
    }

    override suspend fun emit(value: List<WithdrawItem>) {
        onListLoaded(value)
    }
}
