/*
 * Hosts a WebPageFragment inside a dialog-style activity that has a toolbar and an ad banner.
 * launch packs a URL, a title, flags and optional bytes into an Intent. initContent reads string,
 * int and byte-array extras back, builds the fragment and adds it to the container with this
 * activity as its WebPageListener. The fragment's title, load and error callbacks then update the
 * toolbar and dismiss the dialog shown at start. When a device, prompt and network condition
 * holds, the activity requests an ad for the page banner and reports each ad stage as an analytics
 * event.
 */
package app.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.norvafen.AppConfig
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.BaseDialogActivity
import app.config2.PresenterViewModel
import Dddd114Ddd6.DeviceHelper
import app.dialog.NetworkUtils
import app.loading.binding.WebActivityBinding
import app.log.Logger
import app.logging.ToastHelper
import app.registry.AppRegistry
import app.text2.StringLookup
import app.time.EventNames
import app.utils.WindowUtils
import com.app.mobile.ui.core.R
import ui.widget.AdBannerView

class WebActivity : BaseDialogActivity(), WebPageListener {
    /**
     * Inflated once, on the first getBinding() call; every later binding access in the class
     * reuses this same instance.
     */
    private val viewBinding: WebActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WebActivityBinding.inflate(layoutInflater)
    }
    private val presenterModel: PresenterViewModel by viewModels()

    /**
     * Falls back to an empty string when the extra is absent, so readers never see null.
     */
    val urlExtra: String by lazy {
        intent.getStringExtra(StringLookup.lookup("", "")) ?: ""
    }

    /**
     * Read once from the intent; when it is true, onTitleChanged ignores titles reported by the
     * page.
     */
    private val fixedTitle: Boolean by lazy {
        intent.getBooleanExtra(StringLookup.lookup("", ""), false)
    }

    /**
     * Assigned in initContent and null before then, which onBackPressed tolerates through its safe
     * call.
     */
    var fragment: WebPageFragment? = null

    override fun getScreenName(): String {
        return StringLookup.lookup("", "")
    }

    override fun getPresenter(): PresenterViewModel {
        return presenterModel
    }

    override fun getBinding(): WebActivityBinding {
        return viewBinding
    }

    override fun initContent() {
        // This dialog stays up until the fragment reports onUrlLoaded.
        showSearchDialogText(StringLookup.lookup("", ""))

        (getBinding().toolbar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        // The toolbar's top margin above is set to the status bar height, so the toolbar sits
        // below the status bar.
        WindowUtils.setStatusBar(this, Color.WHITE, true)
        getBinding().toolbar.show()

        // With a fixed title, the toolbar shows urlExtra once here, and later page titles are
        // dropped.
        if (isTitleFixed()) {
            getBinding().toolbar.title = urlExtra
        }

        val url = intent.getStringExtra(StringLookup.lookup("", "")) ?: ""
        // Defaults to 0 when the extra is missing; htmlContent stays null when its extra is
        // absent.
        val windowId = intent.getIntExtra(StringLookup.lookup("", ""), 0)
        val htmlContent = intent.getByteArrayExtra(StringLookup.lookup("", ""))

        // Making the activity the fragment's listener routes the page's title, load and error
        // events to the overrides below.
        fragment = WebPageFragment.newInstance(url, windowId, htmlContent).apply {
            setListener(this@WebActivity)
        }

        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // add may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                fragment!!
            )
            .commitAllowingStateLoss()

        Logger.log(StringLookup.lookup("", "") + getBinding().toolbar.background)
        AppRegistry.getInstance().initialize()
        // All three conditions must hold: a tablet device, the prompt not yet shown, and no
        // network connection; otherwise no ad is requested.
        if (DeviceHelper.isTablet() && !AppConfig.isPromptShown() && !NetworkUtils.isOnline()) {
            showAd()
        }
    }

    override fun onTitleChanged(title: String?) {
        if (!isTitleFixed()) {
            getBinding().toolbar.title = title
        }
    }

    override fun onError(error: java.lang.Exception) {
        ToastHelper.log("", "", EventNames.instance)
    }

    override fun onUrlLoaded(url: String?) {
        dismissSearchDialog()
    }

    override fun onUrlChanged(url: String?) {
    }

    override fun isTrackingEnabled(): Boolean {
        return false
    }

    fun isTitleFixed(): Boolean {
        return fixedTitle
    }

    fun showAd() {
        EventReporter.sendEvent(
            getScreenName() + StringLookup.lookup("", "")
        )
        // Requests slot 1020 with two zero arguments, passing lifecycleScope as the scope for the
        // request.
        AdSlotManager.getInstance().requestAds(
            1020,
            0,
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    EventReporter.sendEvent(
                        getScreenName() + StringLookup.lookup("", "")
                    )
                    // After a successful load, the same slot is preloaded again before this ad is
                    // shown in the page banner.
                    AdSlotManager.getInstance().preloadAd(1020)
                    adFlyweight.show(this@WebActivity, getBinding().page, object : AdEventListener {
                        override fun onAdOpened() {
                            EventReporter.sendEventWithParams(getScreenName() +
                                StringLookup.lookup("", "")
                            )
                        }

                        override fun onAdLoaded() {
                            EventReporter.sendSessionEvent(
                                getScreenName() + StringLookup.lookup("", "")
                            )
                        }

                        override fun onAdFailed(adError: ApiError) {
                            EventReporter.sendErrorEvent(
                                getScreenName() + StringLookup.lookup("", "")
                            )
                        }

                        // Only the screen-name event is sent; the tracked price, ids and times are
                        // not forwarded.
                        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            EventReporter.sendPriorityEvent(
                                getScreenName() + StringLookup.lookup("", "")
                            )
                        }

                    })
                }

                // No ad only produces an analytics event, and the banner is left as it is.
                override fun onNoAd() {
                    EventReporter.sendEvent(
                        getScreenName() + StringLookup.lookup("", "")
                    )
                }
            },
            lifecycleScope
        )
    }

    fun getAdBanner(): AdBannerView? {
        return getBinding().page
    }

    /**
     * Returns without calling super when the fragment reports its controller ready. A null
     * fragment gives null rather than true, so the default handling runs.
     */
    override fun onBackPressed() {
        // The page gets the first chance to handle the back press
        if (fragment?.isControllerReady() == true) return
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // getAdBanner may return null, so both banner calls use safe calls.
        getAdBanner()?.setPage(StringLookup.lookup("", ""))
    }

    override fun onPause() {
        super.onPause()
        getAdBanner()?.pause()
    }

    companion object {
        /**
         * With only context and url given, needInternal and titleFixed go in as false, title as ""
         * and byteArray as null.
         */
        @JvmStatic
        fun launch(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
            title: String = "",
            titleFixed: Boolean = false
        ) {
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra(StringLookup.lookup("", ""), url)
                putExtra(StringLookup.lookup("", ""), title)
                putExtra(StringLookup.lookup("", ""), needInternal)
                putExtra(StringLookup.lookup("", ""), byteArray)
                putExtra(StringLookup.lookup("", ""), titleFixed)
            }
            context.startActivity(intent)
        }
    }

}
