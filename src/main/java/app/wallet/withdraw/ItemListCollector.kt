package app.wallet.withdraw

import app.reward2.WithdrawItem
import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(private val fragment: WithdrawFragment) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        value.forEach { item ->
            if (!item.claimed && item.cash == 30) {
                val page = WithdrawFragment.pageIndexOf(fragment)
                // Packs the item's cash value and the page index into one number
                fragment.pendingAmount = item.cash * 100 + page
            }
        }
    }
}
