package log

/** The app-wide logger (app.log.Logger) under this package name; Java code calls of and forTag on the class. */
object Logger : app.log.Logger() {
    @JvmStatic fun of(tag: String) = app.log.Logger.withTag(tag)
    @JvmStatic fun forTag(tag: String) = app.log.Logger.withTag(tag)
    val instance get() = this
}

typealias Log2 = app.log.Logger
