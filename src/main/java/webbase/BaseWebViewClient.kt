package webbase

import android.webkit.WebView
import android.webkit.WebViewClient

/** The page's WebViewClient; its load errors go to the error client WebController gives it. */
open class BaseWebViewClient : WebViewClient() {
    var errorClient: BaseErrorClient? = null

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        errorClient?.onLoadError(view, errorCode, description, failingUrl)
    }
}
