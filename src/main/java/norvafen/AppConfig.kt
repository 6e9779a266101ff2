package norvafen

// The ad-free switch, asked as "is showing" by the banner view.
object AppConfig {
    fun isShowing(): Boolean = app.norvafen.AppConfig.adFree
}
