package app.bus

import app.text2.StringLookup
import kotlin.jvm.internal.Intrinsics

/** Posts [value] under [key] on [eventBus] after [time], once [name] is checked not null (its message a hidden string). */
fun postEvent(text: String, messageKey: String, name: String?, eventBus: EventBus, key: String, value: Any, time: Long) {
    Intrinsics.checkNotNullExpressionValue(name, StringLookup.decode(text, messageKey))
    eventBus.postEvent(key, value, time)
}
