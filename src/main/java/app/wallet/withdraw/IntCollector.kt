package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

class IntCollector(private val fragment: WithdrawFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        WithdrawFragment.adapterOf(fragment).setCount(value)
    }
}
