package app.ralvito

/** The coin rate (TaskManager.progress: coins to one unit of cash) under the names the wallet screens read it by. */
object CoinRate {
    val instance get() = this
    val progress get() = TaskManagerImpl.progress
    val rate get() = progress
    val coinRate get() = progress

    @JvmName("rate") fun getRate() = progress
    @JvmName("coinRateOf") fun getCoinRate() = progress
    @JvmName("progressOf") fun getProgress() = progress
    fun coinRate() = progress
}
