/*
 * Shows a web page inside a dialog-style activity by hosting a WebPageFragment. Callers build the
 * intent through createIntent. initContent then reads a string, an int, a byte array and a boolean
 * extra, creates the fragment from the first three and adds it to the fragment container. The
 * fragment reports back through the WebPageListener callbacks, which update the header title,
 * dismiss the dialog or show a toast. The boolean extra decides whether an ad is requested into
 * the root layout.
 */
package app.web

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager
import app.config2.BaseDialogActivity
import app.config2.WebViewModel
import app.loading.binding.WebPageBinding
import app.log.Logger
import app.logging.ToastHelper
import app.text2.StringLookup
import app.time.EventNames
import app.window.WindowUtils
import com.app.mobile.ui.core.R

class WebPageActivity : BaseDialogActivity(), app.config2.BindingProperty, WebPageListener {
    /**
     * Inflated on first access; the synchronized lazy guarantees a single inflation even if
     * touched from several threads.
     */
    override val binding: WebPageBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebPageBinding.inflate(layoutInflater) }
    private val viewModel: WebViewModel by viewModels()
    /**
     * Stays null until initContent runs, so onBackPressed null-checks it.
     */
    private var fragment: WebPageFragment? = null
    override fun getScreenName(): String = StringLookup.decode("", "")

    override fun getPresenter(): WebViewModel = viewModel

    override fun initContent() {
        this.showSearchDialogText(StringLookup.decode("", ""))
        val lp = binding.header.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the header down by the status bar height so it is not drawn under the status bar.
        lp.setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        WindowUtils.setStatusBar(this, -1, true)
        binding.header.setup()
        // A missing string extra becomes an empty string, a missing int becomes 0, and the byte
        // array may stay null.
        fragment = WebPageFragment.newInstance(intent.getStringExtra(StringLookup.decode("", "")) ?: "",
            intent.getIntExtra(StringLookup.decode("", ""), 0),
            intent.getByteArrayExtra(StringLookup.decode("", ""))
        )
        // Registers this activity so the fragment's callbacks below reach it.
        fragment!!.setListener(this)
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of the transaction possibly not being restored.
        supportFragmentManager.beginTransaction().add(R.id.layout_fragment, fragment!!).commitAllowingStateLoss()
        Logger.log(StringLookup.decode("", "") + binding.header.background)
        if(intent.getBooleanExtra(StringLookup.decode("", ""), false)) {
            // The ad is shown in binding.layout once loaded; a failed load is silently ignored.
            AdManager.getInstance().requestAd(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    ad.show(this@WebPageActivity, binding.layout, null)
                }

                override fun onAdFailed() {}
            }, scope = lifecycleScope)
        }
    }

    override fun updateTitle(url: String?) { binding.header.setTitle(url) }
    override fun onExternalLink(urlStr: String?) { dismissSearchDialog() }
    override fun onUrlChanged(urlStr: String?) {}
    override fun onError(e: Exception) { ToastHelper.logToast("", "", EventNames.ERROR) }
    override fun isTrackingEnabled(): Boolean = false

    companion object {
        @JvmStatic
        fun open(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null) { context.startActivity(createIntent(context, url, needInternal, byteArray)) }
        @JvmStatic
        fun createIntent(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null): Intent = Intent(context, WebPageActivity::class.java).apply {
            putExtra(StringLookup.decode("", ""), url); putExtra(StringLookup.decode("", ""), needInternal); putExtra(StringLookup.decode("", ""), byteArray)
        }
    }

    // The fragment gets the first chance to consume the back press.
    override fun onBackPressed() {
        // While the controller is ready the press is swallowed and super is skipped, so the
        // activity does not close.
        if (fragment != null && fragment!!.isControllerReady) return
        super.onBackPressed()
    }
}
