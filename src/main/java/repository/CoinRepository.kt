package repository

import app.reward2.WalletManager

// The wallet's coins as the task dialog reads them
object CoinRepository {
    val instance get() = this
    fun coinFlow() = WalletManager.coinFlow
}
