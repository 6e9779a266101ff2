/*
 * Collects withdraw item lists, sorts them by weight in ascending order, gives them to the adapter
 * and selects the first item.
 */
package app.reward2

import kotlinx.coroutines.flow.FlowCollector

/**
 * 排序
 */
internal class SortedListCollector(private val walletActivity: WalletActivity) : FlowCollector<List<WithdrawItem>> {

  suspend fun handleSortedList(list: List<WithdrawItem>) {
    val sortedList =  list.sortedWith(object : Comparator<WithdrawItem> {
      override fun compare(a: WithdrawItem, b: WithdrawItem): Int {
        return compareValues(a.weight, b.weight)
      }
    })
    walletActivity.adapter.updateItems(sortedList, true)
    // An empty list still updates the adapter but selects nothing, since first() would throw.
    if (sortedList.isNotEmpty()) {
      walletActivity.onItemWithdraw(sortedList.first())
    }
  }

  override suspend fun emit(value: List<WithdrawItem>) {
    handleSortedList(value)
  }
}
