/*
 * Shows a web page fragment inside a dialog-style activity with a title bar and an ad area. The
 * companion's createIntent packs the page settings into intent extras, and initContent reads
 * extras back to build WebPageFragment. The activity is the fragment's listener, so title changes,
 * load completion and errors return through the WebPageListener callbacks. Depending on an intent
 * flag and on settings and network checks, it requests ads for slot 1020 into binding.page,
 * reporting ad stages through EventReporter. onPause and onResume pause the banner page and set it
 * again.
 */
package web

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ads.api.AdArgsValidator
import ads.AdEventCallback
import app.ads.api.FlyweightAd
import adloader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.BaseDialogActivity
import base.Presenter
import binding.ResponseData
import com.app.mobile.ui.core.R
import app.norvafen.AppConfig
import app.ad.error.ApiError
import events.EventNames
import logging.Logger
import app.dialog.NetworkUtils
import settings.AdSettings
import text.StringLookup
import toast.ToastHelper
import ui.widget.AdBannerView
import window.WindowUtils

class WebPageActivity : BaseDialogActivity(), WebPageListener {

    /**
     * Inflated once on first use under a lock; getViewBinding hands out this same instance.
     */
    private val binding: ResponseData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ResponseData.inflate(layoutInflater) }
    private val viewModel: Presenter by viewModels<Presenter>()

    /**
     * Read from the intent only once, on first access; a missing extra gives an empty title.
     */
    private val titleExtra: String by lazy { intent.getStringExtra(StringLookup.lookup("", "")) ?: "" }
    /**
     * When true, initContent sets the title once and onTitleChanged ignores page titles.
     */
    private val titleFixed: Boolean by lazy { intent.getBooleanExtra(StringLookup.lookup("", ""), false) }

    /**
     * Kept so onBackPressed can ask the fragment whether its controller is ready.
     */
    private var contentFragment: WebPageFragment? = null

    override fun getScreenName() = StringLookup.lookup("", "")

    override fun getPresenter() = viewModel

    override fun getViewBinding() = binding

    override fun initContent() {
        showSearchDialogText(StringLookup.lookup("", ""))
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        WindowUtils.setStatusBar(this, -1, true)
        binding.titleBar.reset()
        if (titleFixed) {
            binding.titleBar.setTitle(titleExtra)
        }
        // A missing URL becomes an empty string and a missing type becomes 0, while content stays
        // null when absent.
        val data = intent.getStringExtra(StringLookup.lookup("", "")) ?: ""
        val type = intent.getIntExtra(StringLookup.lookup("", ""), 0)
        val content = intent.getByteArrayExtra(StringLookup.lookup("", ""))
        val fragment = WebPageFragment.newInstance(data, type, content)
        // The listener is set before the fragment is added, so its first callbacks reach this
        // activity.
        fragment.setListener(this)
        contentFragment = fragment
        // commitAllowingStateLoss lets the commit go through even after state is saved, at the
        // cost of losing the transaction on restore.
        supportFragmentManager.beginTransaction().add(R.id.Cn1nCn929nn, fragment).commitAllowingStateLoss()
        Logger.log(StringLookup.lookup("", "") + binding.titleBar.getBackground())
        if (intent.getBooleanExtra(StringLookup.lookup("", ""), false)) {
            // Ad request with no event callback; onNoAd does nothing, so the page just stays
            // without an ad.
            AdSlotManager.instance().requestAds(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    adFlyweight.show(this@WebPageActivity, binding.page, null)
                }

                override fun onNoAd() = Unit
            }, scope = lifecycleScope)
        }
        // Runs only when all three hold: AdSettings is enabled, AppConfig is disabled, and
        // NetworkUtils.isOnline returns false.
        if (AdSettings.isEnabled() && !AppConfig.isEnabled() && !NetworkUtils.isOnline()) {
            showInterstitialAd()
        }
    }

    override fun onTitleChanged(title: String?) {
        if (!titleFixed) {
            binding.titleBar.setTitle(title)
        }
    }

    override fun onUrlLoaded(url: String?) {
        dismissSearchDialog()
    }

    override fun onPageLoad(url: String?) = Unit

    override fun onError(e: Exception) {
        ToastHelper.log("", "", EventNames)
    }

    override fun isTrackingEnabled(): Boolean {
        return false
    }

    private fun showInterstitialAd() {
        EventReporter.sendEvent(getScreenName() + StringLookup.lookup("", ""))
        // On load, this reports the event, preloads slot 1020 for a later request, then shows the
        // ad with a callback that reports open, load, failure and tracking.
        AdSlotManager.instance().requestAds(1020, listener = object : AdLoadListener {

            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                EventReporter.sendEvent(getScreenName() + StringLookup.lookup("", ""))
                AdSlotManager.instance().preloadAd(1020)
                adFlyweight.show(this@WebPageActivity, binding.page, object : AdEventCallback {
                    override fun onAdOpened() {
                        EventReporter.sendEventWithParams(getScreenName() + StringLookup.lookup("", ""))
                    }

                    override fun onAdLoaded() {
                        EventReporter.sendSessionEvent(getScreenName() + StringLookup.lookup("", ""))
                    }

                    override fun onAdFailed(adError: ApiError) {
                        EventReporter.sendErrorEvent(getScreenName() + StringLookup.lookup("", ""))
                    }

                    override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        // Only uuid, adId and requestId are forwarded; slotId, platformId, price
                        // and adActivityTime are not passed on.
                        AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                        EventReporter.sendPriorityEvent(getScreenName() + StringLookup.lookup("", ""))
                    }
                })
            }

            override fun onNoAd() {
                EventReporter.sendEvent(getScreenName() + StringLookup.lookup("", ""))
            }
        }, scope = lifecycleScope)
    }

    private fun getCurrentPage(): AdBannerView? {
        return binding.page
    }

    override fun onBackPressed() {
        // The `!= true` check means a null fragment also falls through to default back handling;
        // when the controller is ready, the press is consumed here.
        if (contentFragment?.isControllerReady() != true) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        getCurrentPage()?.pauseReload()
    }

    override fun onResume() {
        super.onResume()
        getCurrentPage()?.setPage(StringLookup.lookup("", ""))
    }

    companion object Launcher {
        // Callers reach these as WebPageActivity.launcher.open / createIntent, or on the class itself
        val launcher: Launcher get() = this

        @JvmStatic
        fun launch(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null, title: String = "", titleFixed: Boolean = false) {
            context.startActivity(createIntent(context, url, needInternal, byteArray, title, titleFixed))
        }

        @JvmStatic
        fun open(context: Context, url: String, needInternal: Boolean = false, payload: ByteArray? = null) = launch(context, url, needInternal, payload)

        @JvmStatic
        fun createIntent(context: Context, url: String, needInternal: Boolean = false, payload: ByteArray? = null, title: String = "", titleFixed: Boolean = false): Intent {
            // All five extras are always put, even a null payload.
            val intent = Intent(context, WebPageActivity::class.java)
            intent.putExtra(StringLookup.lookup("", ""), url)
            intent.putExtra(StringLookup.lookup("", ""), title)
            intent.putExtra(StringLookup.lookup("", ""), needInternal)
            intent.putExtra(StringLookup.lookup("", ""), payload)
            intent.putExtra(StringLookup.lookup("", ""), titleFixed)
            return intent
        }
    }
}
