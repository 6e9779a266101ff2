package app.location

/** How a function's tab is marked: plain, or with a "hot" or "new" badge. */
enum class FunctionType {
    NORMAL,
    HOT,
    NEW,
}
