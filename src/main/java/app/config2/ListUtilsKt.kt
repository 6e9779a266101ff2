package app.config2

import app.text2.StringLookup

fun <T> T?.orDefault(defaultValue: T): T {
    return this ?: defaultValue
}

// Returns the element after currentIndex together with its index, wrapping around to the start.
fun <T> List<T>.nextWithIndex(currentIndex: Int = 0): Pair<T, Int> {
    if (isEmpty()) {
        throw IllegalArgumentException(StringLookup.lookup("", ""))
    }
    val nextIndex = (currentIndex + 1) % size
    return this[nextIndex] to nextIndex
}
