/*
 * A dialog-style screen that pads its layout below the status bar, routes four buttons through one
 * click handler, and requests an ad that is shown in the ad container once it loads. Each button
 * press and each ad callback reports an analytics event named from screenName plus a looked-up
 * suffix. The binding is inflated lazily on first access, so initContent and onClick work with the
 * same view objects.
 */
package adscreen

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import adapi.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.BaseDialogActivity
import basescreen.ScreenPresenter
import app.filechooser.LauncherHelper
import app.loading.binding.ActivityBinding
import strings.StringLookup
import app.time.AppUtils
import uiutils.WindowUtils

class AdScreenActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty, View.OnClickListener {
    override val screenName: String
        get() = StringLookup.lookup("", "")

    /**
     * Synchronized lazy inflation yields a single binding instance; onClick compares the clicked
     * view against these same view objects, so a second inflation would break those checks.
     */
    override val binding: ActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBinding.inflate(this.layoutInflater)
    }
    /**
     * viewModels() scopes the presenter to this activity's ViewModelStore, so it is kept across
     * configuration changes.
     */
    override val presenter: ScreenPresenter by viewModels()

    override fun initContent() {
        WindowUtils.setStatusBarColor(this, Color.parseColor(StringLookup.lookup("", "")), true)
        (binding.statusBarSpace.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        binding.statusBarSpace.adjustForStatusBar()
        // All four buttons share this activity as listener, and onClick tells them apart by view.
        binding.closeButton.setOnClickListener(this@AdScreenActivity)
        binding.promptButton.setOnClickListener(this@AdScreenActivity)
        binding.cancelButton.setOnClickListener(this@AdScreenActivity)
        binding.appSettingsButton.setOnClickListener(this@AdScreenActivity)
        EventReporter.sendEvent(screenName + StringLookup.lookup("", ""))
        // Requests an ad for slot 1020 and shows it in the ad container once loaded
        AdSlotManager.lazyInstance.requestAds(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(flyweightAd: FlyweightAd) {
                    EventReporter.sendErrorEvent(screenName + StringLookup.lookup("", ""))
                    val frameLayout = binding.adContainer
                    // The ad renders into adContainer; the inner listener only reports events and
                    // changes no UI.
                    flyweightAd.show(
                        this@AdScreenActivity,
                        frameLayout,
                        object : AdEventListener {
                            override fun onAdOpened() {
                                EventReporter.sendEventWithParams(screenName + StringLookup.lookup("", ""))
                            }

                            override fun onAdLoaded() {
                                EventReporter.sendSessionEvent(screenName + StringLookup.lookup("", ""))
                            }

                            override fun onAdFailed(error: ApiError) {
                                EventReporter.sendSessionEvent(screenName + StringLookup.lookup("", ""))
                            }

                            // Tracking values are passed to validation before the custom event is
                            // reported.
                            override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                                EventReporter.sendCustomEvent(screenName + StringLookup.lookup("", ""))
                            }
                        },
                    )
                }

                override fun onNoAd() {
                    EventReporter.sendErrorEvent(screenName + StringLookup.lookup("", ""))
                }
            },
            scope = lifecycleScope,
        )
    }

    /**
     * Each branch reports its event and then calls finish(); a null view or any other view matches
     * no branch and does nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
            EventReporter.sendImmediateEvent(screenName + StringLookup.lookup("", ""))
            finish()
        } else if (v == binding.promptButton) {
            LauncherHelper.showPrompt(this)
            EventReporter.sendImmediateEvent(screenName + StringLookup.lookup("", ""))
            finish()
        } else if (v == binding.cancelButton) {
            EventReporter.sendImmediateEvent(screenName + StringLookup.lookup("", ""))
            finish()
        } else if (v == binding.appSettingsButton) {
            EventReporter.sendImmediateEvent(screenName + StringLookup.lookup("", ""))
            // Settings are opened before finish() so the launch still uses this activity as its
            // context.
            AppUtils.openAppSettings(this)
            finish()
        }
    }
}
