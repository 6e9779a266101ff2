package app.reward2

data class WalletInfo(
    val coin: Int?,
    val list: List<CoinState>?,
    val updateTime: String?
)
