/*
 * Swallows every WebView load error by overriding the error callback with an empty body.
 */
package app.web

import webbase.BaseErrorClient
import android.webkit.WebView

/**
 * 忽略所有加载错误的客户端。
 */
class ErrorIgnoringClient: BaseErrorClient() {
    override fun onLoadError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
    }
}
