package app.eventpost

import app.eventbus.EventBus

object EventPoster {
    fun post(text: String, messageKey: String, name: String?, eventBus: EventBus, key: String, value: Any, time: Long) =
        app.bus.postEvent(text, messageKey, name, eventBus, key, value, time)
}
