package signal

import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.text2.StringLookup

// Posts an event on the app's event bus under a hidden name (text, key)
object EventPoster {
    fun post(text: String, key: String, event: Any) =
        ServiceLocator.get(EventBus::class.java).postEvent(StringLookup.decode(text, key), event, 0L)
}
