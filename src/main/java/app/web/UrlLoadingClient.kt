/*
 * Routes WebView navigations by URL prefix and by a load mode fixed at construction, and relays
 * page start, page finish and start errors to an optional listener. URLs with the decoded prefix
 * are loaded in place, only logged, or sent to an external activity, depending on loadModel. Other
 * schemes go to any app that resolves an implicit intent. Anything left unhandled falls back to
 * the base client's decision.
 */
package app.web

import webbase.BaseWebViewClient
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import util.UrlMessages
import logging.Logger
import strings.StringLookup

class UrlLoadingClient(
    private val loadModel: Int, private val listener: WebPageListener? = null
): BaseWebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onPageStarted(url)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling on every certificate error means pages with an invalid certificate never
        // load.
        handler?.cancel()
    }
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && view != null) {
            if (url.startsWith(StringLookup.decode("", ""))) {

                // An unknown hit-test type is loaded in the current view regardless of loadModel.
                val hitTestResult = view.hitTestResult
                //点击类型未知时直接在当前页面加载
                if (hitTestResult.type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    Logger.shared.tag(StringLookup.decode("", "")) .debug(UrlMessages.build("", "", StringBuilder(), url))
                    view.loadUrl(url)
                    return true
                }
                Logger.shared.tag(StringLookup.decode("", ""))
                    .info(StringLookup.decode("", "") + hitTestResult.type)
                // A loadModel outside the three constants matches no branch and drops to the
                // fallback at the end.
                when (loadModel) {
                    WebConstants.MODE_INLINE -> {
                        Logger.shared.tag(StringLookup.decode("", ""))
                            .info(UrlMessages.build("", "", StringBuilder(), url))
                        view.loadUrl(url)
                        return true
                    }
                    WebConstants.MODE_LOG -> {
                        Logger.shared.tag(StringLookup.decode("", ""))
                            .debug(UrlMessages.build("", "", StringBuilder(), url))
                        // Returning true without loading cancels the navigation, so the URL is
                        // only logged.
                        return true
                    }
                    WebConstants.MODE_EXTERNAL -> {
                        Logger.shared.tag(StringLookup.decode("", ""))
                            .debug(UrlMessages.build("", "", StringBuilder(), url))
                        val intent = Intent(StringLookup.decode("", ""))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setData(Uri.parse(url))
                        // If no activity resolves, this branch does not return and the base client
                        // decides.
                        if (intent.resolveActivity(view.context.packageManager) != null) {
                            view.context.startActivity(intent)
                            return true
                        }
                    }
                }
            } else {
                //其他协议交给能处理它的应用;
                val uri = Uri.parse(url)
                Logger.shared.tag(StringLookup.decode("", "")) .debug(StringLookup.decode("", ""), uri.toString())
                val intent = Intent(StringLookup.decode("", ""), uri)
                if (intent.resolveActivity(view.context.packageManager) != null) {
                    // A resolved activity can still fail to start; the exception goes to the
                    // listener and the URL still counts as handled.
                    try {
                        view.context.startActivity(intent)
                    } catch (e: Exception) {
                        listener?.onError(e)
                    }
                    return true
                }
            }
        }
        //程序兜底;
        Logger.shared.tag(StringLookup.decode("", "")) .debug(UrlMessages.build("", "", StringBuilder(), url))
        // Reached for a null url or view, an unresolved intent, or an unmatched mode.
        return super.shouldOverrideUrlLoading(view, url)
    }
}
