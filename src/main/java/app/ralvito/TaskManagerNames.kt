package app.ralvito

// Other names the screens give the task manager
typealias TaskService = AppServices
typealias RalviToService = AppServices
typealias TaskStore = AppServices
typealias CoinStore = AppServices
typealias CoinManager = TaskManager
typealias RalviToManager = AppServices
typealias RalviToState = TaskManager
typealias AppContext = app.time.AppContextHolder

// The task manager as the promo dialog's ad listener reaches its coin store
object CoinTaskManager {
    fun getCoinStore() = TaskManagerImpl.coinStore
}
