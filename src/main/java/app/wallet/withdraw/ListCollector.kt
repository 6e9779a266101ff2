package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val fragment: WithdrawFragment) : FlowCollector<List<CashConfig>> {

    override suspend fun emit(value: List<CashConfig>) {
        WithdrawFragment.adapterOf(fragment).submitList(value)
    }
}
