package dialog

import java.lang.reflect.Field
import java.lang.reflect.Modifier

// The gatherer behind GatherEntry: reads what an ad SDK's object keeps about its ad from the object's own fields.
object ConfirmDialog {
    fun fields(any: Any): List<Field> =
        generateSequence<Class<*>>(any.javaClass) { it.superclass }.takeWhile { !it.name.startsWith("java.") }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) }
            .onEach { it.isAccessible = true }
            .toList()

    // The object's plain values (text, numbers, flags) by field name.
    fun gather(any: Any?): Map<*, *>? = any?.let { ad ->
        fields(ad).mapNotNull { field -> field.get(ad)?.takeIf { isPlain(it) }?.let { field.name to it } }.toMap()
    }

    fun isPlain(value: Any) = value is CharSequence || value is Number || value is Boolean || value is Enum<*>
}
