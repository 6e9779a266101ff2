package app.eventbus

import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

/** App-wide single instances by class (the event bus and other shared services), made on first request. */
object ServiceLocator {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @get:JvmName("instanceValue")
    val instance: ServiceLocator get() = this

    fun <T : Any> get(type: Class<T>): T =
        type.cast(services.computeIfAbsent(type) { create(type) })!!

    // A Kotlin object is its own instance; any other class is made with its no-argument constructor
    private fun create(type: Class<*>): Any =
        type.declaredFields.firstOrNull { it.name == "INSTANCE" && Modifier.isStatic(it.modifiers) }?.get(null)
            ?: type.getDeclaredConstructor().newInstance()

    fun <T : Any> getService(type: Class<T>): T = get(type)
    fun <T : Any> resolve(type: Class<T>): T = get(type)
    fun <T : Any> getViewModel(type: Class<T>): T = get(type)
}
