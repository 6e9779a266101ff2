package ad.feed

// A data class's toString appends an Int field as IntAppender.append(builder, value, text, key)
typealias IntAppender = StringAppender
