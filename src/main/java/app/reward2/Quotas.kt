package app.reward2

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The novice lucky draw's bounds: a draw stays under [limit], the coins the user holds (the flow the withdraw
 * sheet checks a config against, WalletManager.coinLimit), and each draw made is counted.
 */
object Quotas {
    val limit get() = WalletManager.amountFlow
    val draws = MutableStateFlow(0)

    fun recordDraw() {
        draws.value = draws.value + 1
    }
}
