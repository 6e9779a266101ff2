/*
 * Takes each emitted list of WithdrawItem and sorts it ascending by sortOrder. It then gives the
 * sorted list to the fragment's adapter and selects the first item through onItemWithdraw. For a
 * list of exactly six items it may also show the guide after a short pause.
 */
package app.reward2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.comparisons.compareValues

class ItemListCollector(
    private val fragment: RewardFragment
) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        onItemsReceived(value)
    }

    private suspend fun onItemsReceived(items: List<WithdrawItem>) {
        // sortedWith returns a new list and is stable, so items with equal sortOrder keep their
        // incoming order.
        val sortedItems = items.sortedWith(
            { a, b ->
                val aSortOrder = a.sortOrder
                val bSortOrder = b.sortOrder
                compareValues(aSortOrder, bSortOrder)
            }
        )
        val adapter = fragment.adapter
        adapter.updateItems(sortedItems, true)
        // An empty list still goes to updateItems, but no item is selected.
        if (sortedItems.isNotEmpty()) {
            val firstItem = sortedItems.first()
            fragment.onItemWithdraw(firstItem)
        }
        // The guide check needs a size of exactly 6; lists of 5 or 7 items skip it.
        if (sortedItems.size == 6) {
            val canShowGuide = WalletManager.instance.canShowGuide()
            if (canShowGuide) {
                // delay suspends this collector, so the next list is not handled until showGuide
                // has run.
                delay(timeMillis = 200L)
                fragment.showGuide()
            }
        }
    }
}
