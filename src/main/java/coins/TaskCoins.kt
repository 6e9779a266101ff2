package coins

/** The coin rate (coins to one unit of cash) as the coin reward screen reads it. */
typealias TaskCoins = app.ralvito.CoinRate
