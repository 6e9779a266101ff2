package app.launch

// LaunchGate reaches the cache as CacheManager.Store.get(): a nested name a type alias can't carry
object CacheManager {
    object Store {
        fun get() = cache.CacheManager.getInstance()
    }
}
