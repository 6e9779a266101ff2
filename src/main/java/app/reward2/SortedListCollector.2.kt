/*
 * Collects withdraw item lists, sorts them ascending by sortKey, submits them to the dialog's
 * adapter and preselects the first item.
 */
package app.reward2

import kotlinx.coroutines.flow.FlowCollector

class SortedListCollector(
    private val dialog: WithdrawRewardDialog,
) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        submitSorted(value)
    }

    suspend fun submitSorted(list: List<WithdrawItem>) {
        // Keys 30, 10, 20 become 10, 20, 30, so item 10 gets preselected; an empty list selects
        // nothing.
        val sorted: List<WithdrawItem> = list.sortedWith(ValueComparator())
        dialog.adapter.submitList(sorted, commitCallback = true)
        // Preselect the first entry of the sorted list
        if (sorted.isNotEmpty()) dialog.onItemWithdraw(sorted.first())
    }
}
