package app.wallet.withdraw

import app.reward2.WithdrawItem
import app.reward2.claimed
import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(private val fragment: LuckyDrawDialog) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        value.forEach { item ->
            if (!item.claimed && item.cash == 30) {
                val page = fragment.pageIndex
                // Packs the item's cash value and the page index into one number
                fragment.pageIndex = item.cash * 100 + page
            }
        }
    }
}
