package webcore

import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import webbase.BaseErrorClient
import webbase.BaseWebViewClient

/**
 * A WebView placed in a fragment's container with the page's clients, JS objects and lifecycle.
 * Built with [with]...create(), then ready() and loadUrl / postUrl.
 */
class WebController private constructor(val webView: WebView, private val securityType: SecurityType) {

    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    val jsInterfaces = JsInterfaces()
    val webLifecycle = WebLifecycle()

    /** Objects the page's scripts reach by name; under STRICT_CHECK only those exposing @JavascriptInterface methods. */
    inner class JsInterfaces {
        fun add(name: String, obj: Any) {
            if (securityType == SecurityType.STRICT_CHECK &&
                obj.javaClass.methods.none { it.isAnnotationPresent(JavascriptInterface::class.java) }
            ) return
            webView.addJavascriptInterface(obj, name)
        }
    }

    inner class WebLifecycle {
        fun onResume() = webView.onResume()
        fun onPause() = webView.onPause()
        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    fun ready(): WebController = this

    fun loadUrl(url: String?): WebController = apply { webView.loadUrl(url) }

    /** Loads [url] with [postData] as the body of a POST request. */
    fun postUrl(url: String?, postData: ByteArray): WebController = apply { webView.postUrl(url, postData) }

    /** The page gets the back press first: true when it went back in its own history. */
    fun isReady(): Boolean = webView.canGoBack().also { if (it) webView.goBack() }

    class Builder(private val fragment: Fragment) {
        private lateinit var parent: ViewGroup
        private lateinit var layoutParams: ViewGroup.LayoutParams
        private var useDefaults = false
        private var chromeClient: WebChromeClient? = null
        private var viewClient: BaseWebViewClient? = null
        private var errorClient: BaseErrorClient? = null
        private var securityType = SecurityType.DEFAULT_CHECK
        private val params = LinkedHashMap<String, Any>()

        fun setParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        /** Scripts and DOM storage on, as the app's pages need. */
        fun defaults() = apply { useDefaults = true }
        fun setChromeClient(client: WebChromeClient) = apply { chromeClient = client }
        fun setViewClient(client: BaseWebViewClient) = apply { viewClient = client }
        fun setErrorClient(client: BaseErrorClient) = apply { errorClient = client }
        fun setSecurityType(type: SecurityType) = apply { securityType = type }
        fun addParam(key: String, value: Any) = apply { params[key] = value }

        fun create(): WebController {
            val webView = WebView(fragment.requireContext())
            if (useDefaults) {
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
            }
            chromeClient?.let { webView.webChromeClient = it }
            viewClient?.let {
                it.errorClient = errorClient
                webView.webViewClient = it
            }
            parent.addView(webView, layoutParams)
            return WebController(webView, securityType).also { controller ->
                params.forEach { (key, value) -> controller.jsInterfaces.add(key, value) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment) = Builder(fragment)
    }
}
