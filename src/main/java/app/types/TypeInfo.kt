package app.types

import com.google.protobuf.Message
import java.lang.reflect.Type

/** What an answer is read as: its text for String, or the protobuf message of that class parsed from its bytes. */
class TypeInfo<T>(val type: Type) {
    @Suppress("UNCHECKED_CAST")
    fun parse(body: ByteArray): T =
        if (type == String::class.java) {
            String(body, Charsets.UTF_8) as T
        } else {
            (type as Class<*>).asSubclass(Message::class.java)
                .getMethod("parseFrom", ByteArray::class.java).invoke(null, body) as T
        }
}
