package app.reward2

/**
 * The answer to a withdraw. WalletManager reports on a withdraw item, WithdrawViewModel on a wallet config;
 * screens override the one name they use (onResult / onWithdrawResult / onWithdrawError), the others reach it.
 */
interface WithdrawCallback {
    fun onResult(code: WithdrawErrorCode, withdrawItemData: WithdrawItem): Unit = onWithdrawResult(code, withdrawItemData)
    fun onWithdrawResult(code: WithdrawErrorCode, withdrawItemData: WithdrawItem): Unit = onResult(code, withdrawItemData)

    fun onResult(code: WithdrawErrorCode, walletItemData: CoinState): Unit = onWithdrawResult(code, walletItemData)
    fun onWithdrawResult(code: WithdrawErrorCode, walletItemData: CoinState): Unit = onWithdrawError(code, walletItemData)
    fun onWithdrawError(code: WithdrawErrorCode, walletItemData: CoinState) {}
}
