/*
 * Wallet snapshot whose coin, item list and update time may each be null.
 */
package app.reward2

data class WalletInfo(
    val coin: Int?,
    val items: List<CoinState?>?,
    val updateTime: String?
)
