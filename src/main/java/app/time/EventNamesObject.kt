package app.time

// What callers reach as EventNames.X: the view helpers, and a tag for the object a toast call is made for.
object EventNames {
    val ViewUtils get() = app.time.ViewUtils
    val DEFAULT get() = this
}
