package cache

/**
 * The app's key-value cache: one [MmkvStorage], handed over at start (AppInitializer) and reached under the
 * names the callers use.
 */
object CacheManager {
    private lateinit var storage: MmkvStorage

    fun init(storage: MmkvStorage) {
        this.storage = storage
    }

    fun getInstance(): MmkvStorage = storage
    fun instance(): MmkvStorage = storage
    @get:JvmName("instanceValue")
    val instance: MmkvStorage get() = storage
    fun crosswordConfigFlow(): MmkvStorage = storage
    val crosswordConfigFlow: MmkvStorage get() = storage
    fun keyValueStore(): MmkvStorage = storage
    fun getProgress(): MmkvStorage = storage
    fun getStore(): MmkvStorage = storage
    @get:JvmName("storeValue")
    val store: MmkvStorage get() = storage
    fun get(): MmkvStorage = storage
    fun preferences(): MmkvStorage = storage
    fun create(): MmkvStorage = storage
}
