/*
 * Shows an ad in a dialog-style screen. initContent configures the window and registers a
 * back-press callback that ignores back, then either finishes at once or asks AdManager2 for slot
 * 1012. Once an ad loads, it preloads slot 1020 and binds the ad into the binding's adLayout each
 * time the screen is resumed. Ad events, no-ad and failure each send an analytics event, and
 * failure, tracking and no-ad all end through finishWithAdResult.
 */
package ads.interstitial

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.AdFlyweight
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import app.analytics.Analytics
import app.dialog.NetworkUtils
import app.loading.binding.AdLauncherBinding
import app.registry.AppRegistry
import app.window.WindowUtils
import app.config2.BaseDialogActivity
import base.PresenterViewModel
import Dddd114Ddd6.DeviceHelper
import kotlinx.coroutines.launch
import strings.StringDecoder

class AdLauncherActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty {

    private val presenterModel: PresenterViewModel by viewModels()
    override val screenName: String get() = StringDecoder.decode("", "")

    /**
     * The binding is inflated once, on the first read of binding. Every later read, including
     * adLayout in the resumed block, gets the same instance.
     */
    private val viewBinding: AdLauncherBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdLauncherBinding.inflate(layoutInflater)
    }

    override val presenter: PresenterViewModel
        get() = presenterModel

    override val binding: AdLauncherBinding
        get() = viewBinding

    override fun initContent() {
        WindowUtils.configure(this, -1, true)
        // The callback is enabled from construction and tied to this lifecycle owner, so back
        // presses reach its empty handler instead of closing the screen.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())

        AppRegistry.getInstance().initialize()

        // The tablet check runs first, then the connectivity check. Either one ends the screen
        // before any analytics event or ad request is made.
        if (DeviceHelper.isTablet()) {
            finishWithAdResult()
            return
        }

        if (NetworkUtils.isConnected()) {
            finishWithAdResult()
            return
        }

        Analytics.sendEvent(screenName + StringDecoder.decode("", ""))
        // lifecycleScope is handed to the loader as its scope. The listener below is the only path
        // from a request to binding or finishing.
        AdManager2.instance.requestAds(1012, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                Analytics.sendEventWithParams(screenName + StringDecoder.decode("", ""))
                AdManager2.instance.preloadAd(1020)

                lifecycleScope.launch {
                    // repeatOnLifecycle restarts this block each time the screen enters RESUMED
                    // and cancels it when the screen drops below that state. As a result, bindTo
                    // can run again after a pause and resume.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        val containerView = binding.adLayout
                        adFlyweight.bindTo(
                            host = this@AdLauncherActivity,
                            container = containerView,
                            listener = object : AdEventListener {
                                override fun onAdOpened() {
                                    Analytics.sendImmediateEvent(screenName + StringDecoder.decode("", ""))
                                }

                                override fun onAdLoaded() {
                                    Analytics.sendDeferredEvent(screenName + StringDecoder.decode("", ""))
                                }

                                override fun onAdFailed(adError: ApiError) {
                                    Analytics.sendDeferredEvent(screenName + StringDecoder.decode("", ""))
                                    finishWithAdResult()
                                }

                                override fun onAdTracked(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // Only uuid, adId and requestId reach the validator, in the
                                    // third, sixth and ninth positions. slotId, platformId, price
                                    // and adActivityTime are not passed.
                                    AdArgsValidator.validateTrackingArgs(
                                        "",
                                        "",
                                        uuid,
                                        "",
                                        "",
                                        adId,
                                        "",
                                        "",
                                        requestId
                                    )
                                    Analytics.sendSessionEvent(screenName + StringDecoder.decode("", ""))
                                    finishWithAdResult()
                                }
                            }
                        )
                    }
                }
            }

            override fun onNoAd() {
                Analytics.sendEventWithParams(screenName + StringDecoder.decode("", ""))
                finishWithAdResult()
            }
        }, scope = lifecycleScope)
    }

    /**
     * Every exit through here sets result code 1012 before finishing, whatever the ad outcome was.
     */
    private fun finishWithAdResult() {
        setResult(1012)
        finish()
    }

    /**
     * Because handleOnBackPressed does nothing, back never finishes this screen while the callback
     * stays enabled. The screen closes only through finishWithAdResult.
     */
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // No-op: disable back press during ad
        }
    }
}
