package app.reward2

import app.wallet.withdraw.DialogManager

class WalletDataListener(private val dialog: WithdrawRewardDialog) : WalletItemCallback {
    override fun onWalletItem(walletItemData: CoinState?) {
        // Check if we can do the reward flow
        val canDoFlow = WalletManager.currentCoin()?.run {
            WalletManager.coinLimitLazy.value >= coin
        } ?: false
        
        if (canDoFlow && (WalletManager.currentCoin()?.remain ?: 0) > 0 &&
            WalletManager.currentCoin()?.additional?.withdrawable == true
        ) {
            dialog.handleWithdraw()
        } else {
            // Otherwise hand the selected withdraw option to DialogManager
            DialogManager.launch(
                dialog.childFragmentManager,
                dialog.adapter.items[dialog.adapter.selectedPosition]
            )
        }
    }
}
