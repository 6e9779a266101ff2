package app.dialog

import app.crypto.StringCipher
import app.event.EventBus
import app.reward2.EmptyMarker
import kotlin.jvm.internal.Intrinsics

object AdLoader {
    /**
     * Checks that [value] is not null, then forwards [key], [marker] and [time] to [eventBus].
     */
    @JvmStatic
    fun loadAd(
        encodedMessage: String,
        messageKey: String,
        value: String?,
        eventBus: EventBus,
        key: String,
        marker: Any,
        time: Long
    ) {
        Intrinsics.checkNotNullExpressionValue(value, StringCipher.decode(encodedMessage, messageKey))
        eventBus.post(key, marker, time)
    }
}

// AdLoader under the name the coin wallet's ad listener (AdLoadListener.2) posts its marker by
typealias EventDispatcher = AdLoader
