/*
 * Fragment base that builds a WebContainer in initViews and forwards its page events to an
 * optional listener. initViews sets up the container with a file-chooser chrome client, a
 * URL-loading client keyed by an int argument, an error-ignoring client and strict security mode.
 * It then registers UserInfoBridge and creates, readies and loads the page. webContainer is
 * assigned only there, so putParam, isWebReady and the lifecycle overrides check initialization
 * first and do nothing before it.
 */
package app.filechooser

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.config2.BaseBindingFragment
import app.container.WebContainer
import app.loading.binding.WebPageBinding
import app.text2.StringLookup
import app.web.ErrorIgnoringClient
import app.web.UrlLoadingClient
import app.web.WebPageListener

/**
 * H5页面容器 Fragment（基类）
 * 封装 WebView 初始化、页面加载回调分发等通用逻辑
 */
open class WebPageFragment : BaseBindingFragment<WebPageBinding>(), WebPageListener {

    /** H5 容器实例 */
    lateinit var webContainer: WebContainer

    /** 页面加载事件监听器 */
    @JvmField
    var listener: WebPageListener? = null

    override val screenName: String get() = StringLookup.lookup("", "")

    override val isTrackingEnabled: Boolean get() = false

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WebPageBinding.inflate(inflater, container, false)

    @CallSuper
    override fun initViews() {
        // A missing arguments bundle or a missing key both give 0 as the force type handed to
        // UrlLoadingClient.
        val forceType = arguments?.getInt(StringLookup.lookup("", "")) ?: 0
        val builder = WebContainer.from(this)
            .setParent(binding.webContainer, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
            .withDefaults()
            .setWebChromeClient(FileChooserChromeClient(this, requireActivity()))
            .setWebViewClient(UrlLoadingClient(forceType, this))
            .setErrorClient(ErrorIgnoringClient())
            .setSecurityMode(WebContainer.SecurityMode.STRICT_CHECK)
        builder.addJavascriptInterface(StringLookup.lookup("", ""), UserInfoBridge())
        webContainer = builder
            .create()
            .ready()
            .load(StringLookup.lookup("", ""))
    }

    /**
     * Events reach the listener only while the fragment is resumed; those arriving before resume
     * or while paused are dropped, not queued.
     */
    override fun onPageStarted(url: String?) { if (isResumed) listener?.onPageStarted(url) }
    override fun onPageFinished(url: String?) { if (isResumed) listener?.onPageFinished(url) }
    override fun onReceivedTitle(title: String?) { if (isResumed) listener?.onReceivedTitle(title) }
    override fun onError(e: Exception) { if (isResumed) listener?.onError(e) }

    /**
     * 注册事件监听器
     * @param l 监听实例
     */
    fun setWebPageListener(l: WebPageListener) {
        listener = l
    }

    /**
     * 向 Web 容器添加键值对象
     * @param key 参数名
     * @param value 参数值
     */
    fun putParam(key: String, value: Any) {
        // Values passed before initViews has run are discarded without any error.
        if (::webContainer.isInitialized) webContainer.jsInterfaceHolder.addJavaObject(key, value)
    }

    /**
     * 判断 Web 容器是否已就绪
     */
    fun isWebReady() = ::webContainer.isInitialized && webContainer.isReady()

    /**
     * Each lifecycle call is forwarded after super, and skipped entirely if initViews never ran.
     */
    override fun onResume() { super.onResume(); if (::webContainer.isInitialized) webContainer.webLifeCycle.onResume() }
    override fun onPause() { super.onPause(); if (::webContainer.isInitialized) webContainer.webLifeCycle.onPause() }
    override fun onDestroy() { super.onDestroy(); if (::webContainer.isInitialized) webContainer.webLifeCycle.onDestroy() }

}
