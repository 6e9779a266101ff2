/*
 * Puts each emitted withdraw list into the wallet's adapter, sorted by weight, and selects the
 * first item when WalletManager asks for it.
 */
package app.reward2

import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(private val coinWallet: CoinWalletActivity) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(itemList: List<WithdrawItem>) {
        val sortedItems = itemList.sortedWith(ValueComparator())
        CoinWalletActivity.adapterOf(coinWallet).setItems(sortedItems, true)
        val walletManager = WalletManager
        if (walletManager.shouldSelectFirst()) {
            if (sortedItems.isNotEmpty()) {
                coinWallet.selectItem(sortedItems.first())
            }
            // The flag is marked even for an empty list, so the first-item selection is not tried
            // again.
            walletManager.markFirstSelected()
        }
    }
}
