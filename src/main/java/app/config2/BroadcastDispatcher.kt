/*
 * Forwards received intents to an optional IntentHandler, doing nothing when none is given, and
 * stores the most recently constructed dispatcher in a shared companion field.
 */
package app.config2

import android.content.Context
import android.content.Intent

class BroadcastDispatcher(
        val config: SdkInitializer,
        private val receiver: IntentHandler? = null) {
    fun onReceive(context: Context, intent: Intent) {
        receiver?.handleIntent(context, intent)
    }

    init {
        instance = this
    }

    companion object {
        var instance: BroadcastDispatcher? = null
    }
}
