package app.bus

/** Posts a value under an event name on the app's event bus at once. */
object FlowBus {
    fun post(eventName: String, value: Any) = ServiceLocator.get(EventBus::class.java).postEvent(eventName, value, 0L)
}
