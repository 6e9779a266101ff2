/*
 * Single-method callback receiving a wallet's coin state, possibly null.
 */
package app.reward2

fun interface WalletItemCallback {
    fun onWalletItem(walletItemData: CoinState?)
}
