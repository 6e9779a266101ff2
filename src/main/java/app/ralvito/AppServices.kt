package app.ralvito

import kotlinx.coroutines.CoroutineScope

/** The task manager (TaskManagerImpl) under the name most screens reach it by. */
object AppServices : TaskManager by TaskManagerImpl {
    val instance get() = this
    val ServiceLocator get() = app.eventbus.ServiceLocator
    val coinStore get() = TaskManagerImpl.coinStore
    val RalviToStore get() = this

    /** Coins as the amount shown for them: over the task manager's rate (its progress). */
    fun calculate(coins: Float) = coins / progress

    @JvmName("progressOf") fun getProgress() = progress

    // The coin rate as the wallet screens reach it
    fun coinProgress() = CoinRate
    fun coinSettings() = CoinRate
    fun getRalviToState() = CoinRate
    fun coinStore() = CoinRate
    fun getCoinConfig() = CoinRate
    fun exchangeConfig() = CoinRate
    fun getCoinStore() = CoinRate
    fun appContext() = CoinRate
    val exchangeRate get() = CoinRate

    // reportCompletion as the novice reward dialog's coroutine reaches it
    val TaskManager get() = this
    fun finishDefault(success: Boolean) = reportCompletion(success)

    // submitTaskPosition as the reward dialog reaches it
    fun eventTracker() = this
    fun track(taskPosition: String, serverTaskParams: app.events.AdEvent?) = submitTaskPosition(taskPosition, serverTaskParams)

    // as the reward ad dialog reaches them: the rate the novice reward is shown over (the config's token rate), the
    // count of ads shown, the reward's report and the coin store the task position goes to
    fun dailyLimit() = DailyLimit(app.config2.ConfigCache.getEffectiveLimits().tokenRate)
    class DailyLimit(private val amount: Int) {
        fun getAmount() = amount
    }
    fun recordAdShown() = TaskManagerImpl.incrementDailyCount()
    fun markAdClick1(clicked: Boolean) = reportCompletion(clicked)
    val conditionTracker get() = TaskManagerImpl.coinStore

    fun getZeroTime() = TaskManagerImpl.zeroTime

    fun setZeroTime(zeroTime: Long) = TaskManagerImpl.setZeroTime(zeroTime)

    fun reportTask(
        uuid: String?, taskId: String, slotId: Int?, platformId: Int?, adId: String?, price: Long?,
        adActivityTime: Long?, taskCheckCallback: TaskRewardCallback?, coroutineScope: CoroutineScope
    ) = TaskReporter.reportTask(uuid, taskId, slotId, platformId, adId, price, adActivityTime, taskCheckCallback, coroutineScope)
}
