package app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.config2.BaseBindingFragment
import app.loading.binding.WebPageBinding
import app.text2.StringLookup
import webcore.WebController

/**
 * Fragment that shows a web page in a [WebController].
 *
 * Page events are forwarded to the attached [WebPageListener] only while the
 * fragment is resumed. Subclasses may supply the URL via [getUrl] and extra
 * key/value pairs for the controller via [getParams].
 *
 * @see WebPageListener
 */
open class WebPageFragment : BaseBindingFragment<WebPageBinding>(), WebPageListener {

    companion object Factory {

        /**
         * Creates a WebPageFragment with its arguments set.
         * @param url URL to load
         * @param loadModel Load mode handed to [UrlLoadingClient]
         * @param byteArray Optional bytes loaded together with the URL
         */
        @JvmStatic
        fun newInstance(url: String, loadModel: Int = 0, byteArray: ByteArray? = null) = WebPageFragment().apply {
            this.arguments = Bundle().apply {
                this.putString(StringLookup.decode("", ""), url)
                this.putInt(StringLookup.decode("", ""), loadModel)
                this.putByteArray(StringLookup.decode("", ""), byteArray)
            }
        }
    }

    lateinit var webController: WebController

    @JvmField
    var listener: WebPageListener? = null

    /**
     * Key/value pairs added to the controller while it is built.
     * Null means none.
     */
    open fun getParams(): Map<String, Any>? = null

    /**
     * URL to be loaded.
     * Override this or pass via arguments.
     */
    open fun getUrl(): String? = null
    override fun getScreenName(): String = StringLookup.decode("", "")

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebPageBinding = WebPageBinding.inflate(inflater, container, false)

    /**
     * Builds the web controller inside the binding's container and loads the URL,
     * together with the byte array from the arguments when one is present.
     */
    @CallSuper
    override fun initViews() {
        val finUrl = this.getUrl() ?: arguments?.getString(StringLookup.decode("", ""))
        val szj = arguments?.getInt(StringLookup.decode("", "")) ?: 0
        val b = this.arguments?.getByteArray(StringLookup.decode("", ""))

        val Code = WebController.with(this)
            .setParent(this.binding.webContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            .defaults()
            .setChromeClient(FileChooserChromeClient(this, this.requireActivity()))
            .setViewClient(UrlLoadingClient(szj, this)).setErrorClient(ErrorIgnoringClient())
            .setSecurityType(WebController.SecurityType.STRICT_CHECK)
            .apply { this@WebPageFragment.getParams()?.forEach { (key, value) -> this.addParam(key, value) } }
            .create()
            .ready()

        val controller = if (b != null) Code.postUrl(finUrl, b) else Code.loadUrl(finUrl)
        this.webController = controller
    }

    fun addParam(key: String, value: Any) {
        if (this::webController.isInitialized) this.webController.jsInterfaces.add(key, value)
    }

    /**
     * True once the controller exists and reports itself ready.
     */
    fun isControllerReady() = this::webController.isInitialized && this.webController.isReady()

    fun setListener(webPageListener: WebPageListener) {
        this.listener = webPageListener
    }
    override fun onResume() {
        super.onResume()
        if (this::webController.isInitialized) this.webController.webLifecycle.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::webController.isInitialized) this.webController.webLifecycle.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (this::webController.isInitialized) this.webController.webLifecycle.onPause()
    }

    override fun onError(e: Exception) {
        if (this.isResumed) this.listener?.onError(e)
    }

    override fun onPageStarted(url: String?) {
        if (this.isResumed) this.listener?.onPageStarted(url)
    }

    override fun onReceivedTitle(title: String?) {
        if (this.isResumed) this.listener?.onReceivedTitle(title)
    }

    override fun onPageFinished(url: String?) {
        if (this.isResumed) this.listener?.onPageFinished(url)
    }
}
