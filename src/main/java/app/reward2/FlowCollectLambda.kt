package app.reward2

suspend fun collectBalanceFlow() {
    // Never returns: a SharedFlow does not complete.
    WalletManager.balanceFlow.collect(RetryTrigger)
}
