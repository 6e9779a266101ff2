package app.wallet.withdraw

import app.reward2.WithdrawItem
import app.reward2.claimed
import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(private val fragment: LuckyDrawDialog) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        fragment.pageIndex = 0
        value.forEach { item ->
            if (!item.claimed && item.cash == 30) {
                val page = fragment.pageIndex
                // Adds each unclaimed 30-cash item's value, in coins, to the page index
                fragment.pageIndex = item.cash * 100 + page
            }
        }
    }
}
