package textutil

import app.config.TextJoiner

// TextJoiner's (hidden text, then value) message building, for Java callers.
object StringAssembler {
    @JvmStatic
    fun assemble(text: String, key: String, builder: StringBuilder, value: Any?) = TextJoiner.join(text, key, builder, value)
}
