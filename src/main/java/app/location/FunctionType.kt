package app.location

// A tab's badge: none, hot or new.
enum class FunctionType {
    NORMAL,
    HOT,
    NEW
}
