package app.reward2

import app.reward2.WalletManager.RetryTrigger

suspend fun collectBalanceFlow() {
    // Never returns: a SharedFlow does not complete.
    WalletManager.balanceFlow.collect(RetryTrigger)
}
