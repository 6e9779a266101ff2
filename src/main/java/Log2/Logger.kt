package Log2

/** The app-wide logger (app.log.Logger) under this package name; Java code calls withTag on the class. */
object Logger : app.log.Logger() {
    @JvmStatic fun withTag(tag: String) = app.log.Logger.withTag(tag)
    fun forTag(tag: String) = app.log.Logger.withTag(tag)
    fun get(tag: String) = app.log.Logger.withTag(tag)
    val instance get() = this
    val writer get() = this
}
