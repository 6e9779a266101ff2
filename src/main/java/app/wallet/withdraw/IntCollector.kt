/*
 * Forwards each emitted Int to the dialog's adapter as its selected index.
 */
package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

class IntCollector(private val fragment: LuckyDrawDialog) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        fragment.adapter.setSelectedIndex(value)
    }
}
