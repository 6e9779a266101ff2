package webbase

import android.webkit.WebChromeClient

/** The page's WebChromeClient (titles, file chooser) as WebController takes it. */
open class BaseWebChromeClient : WebChromeClient()
