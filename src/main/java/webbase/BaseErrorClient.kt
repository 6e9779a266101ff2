package webbase

import android.webkit.WebView

/** Told of a page that failed to load (WebController hands it the view client's errors). */
open class BaseErrorClient {
    open fun onLoadError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}
}
