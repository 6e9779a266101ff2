/*
 * Pushes each emitted CashConfig list into the dialog's adapter via updateItems, passing true.
 */
package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val fragment: LuckyDrawDialog) : FlowCollector<List<CashConfig>> {

    override suspend fun emit(value: List<CashConfig>) {
        fragment.adapter.updateItems(value, true)
    }
}
