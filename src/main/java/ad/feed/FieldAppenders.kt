package ad.feed

import app.text2.StringLookup

// Each appends a data class field's value to the builder, then the (hidden) text that follows it

object StringFieldAppender {
    fun append(builder: StringBuilder, value: String?, text: String, key: String): StringBuilder =
        builder.append(value).append(StringLookup.lookup(text, key))
}

object IntFieldAppender {
    fun append(builder: StringBuilder, value: Int, text: String, key: String): StringBuilder =
        builder.append(value).append(StringLookup.lookup(text, key))
}

object NullableIntFieldAppender {
    fun append(builder: StringBuilder, value: Int?, text: String, key: String): StringBuilder =
        builder.append(value).append(StringLookup.lookup(text, key))
}
