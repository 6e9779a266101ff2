package web

/** What WebPageActivity hears from its page, under its own names for app.web.WebPageListener's events. */
interface WebPageListener : app.web.WebPageListener {
    fun onTitleChanged(title: String?)
    fun onUrlLoaded(url: String?)
    fun onPageLoad(url: String?)

    override fun onReceivedTitle(title: String?) = onTitleChanged(title)
    override fun onPageFinished(url: String?) = onUrlLoaded(url)
    override fun onPageStarted(url: String?) = onPageLoad(url)
}
