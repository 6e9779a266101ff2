/*
 * Runs a full-screen ad screen that requests an interstitial ad and a banner ad, keeping a loading
 * dialog up until the interstitial request answers. initContent sets up the window, the countdown
 * label and the close handlers, then shows the dialog and starts both requests. Both requests run
 * on lifecycleScope, and their listeners draw into containers of the view binding. On destroy, two
 * marker objects go out on the event bus.
 */
package ads.interstitial

import adcore.AdFlyweight
import app.ads.loader.AdLoadListener
import adloader.AdManager2
import analytics.Analytics
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import app.config2.BaseDialogActivity
import core.BaseViewModel
import core.Config
import databinding.ActivityAdBinding
import dialogs.LoadingDialog
import app.reward2.EmptyMarker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import services.EventBus
import services.ServiceLocator
import strings.StringLookup
import ui.WindowUtils
import app.time.show

class AdActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.ViewModelProperty {

    override val viewModel: BaseViewModel by viewModels()

    override val binding: ActivityAdBinding by lazy {
        ActivityAdBinding.inflate(layoutInflater)
    }

    /**
     * Created once and shared, so the instance shown in initContent is the same one the
     * interstitial listener dismisses.
     */
    val dialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    override val screenName: String
        get() = StringLookup.decode("", "")

    override fun initContent() {
        WindowUtils.setFullscreen(this, true)
        // Float division, so 50 / 10 gives "5.0"; a zero tokenRate gives Infinity or NaN instead
        // of throwing.
        binding.countdownText.text = (Config.getEffectiveLimits().noviceRewardShow.toFloat() / Config.getEffectiveLimits().tokenRate).toString()
        binding.closeButton.setOnClickListener { finish() }
        binding.cancelButton.setOnClickListener { finish() }

        binding.loadingView.start()
        // The dialog is shown before any request starts, so both interstitial callbacks always
        // have a dialog to dismiss.
        dialog.show(supportFragmentManager, StringLookup.decode("", ""))

        // Request the interstitial one second after the screen opens
        lifecycleScope.launch {
            delay(1_000)
            loadInterstitialAd()
        }

        loadBannerAd()
    }

    fun loadInterstitialAd() {
        // Width and height are left to the loader's defaults
        AdManager2.lazyInstance.requestAds(
            slotId = 1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    adFlyweight.show(this@AdActivity, binding.interstitialContainer, null)
                    // Allowing state loss means the dismiss call does not throw if the ad arrives
                    // after the activity's state has been saved.
                    dialog.dismissAllowingStateLoss()
                }

                override fun onNoAd() {
                    dialog.dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }

    fun loadBannerAd() {
        Analytics.trackEvent(screenName + StringLookup.decode("", ""))
        AdManager2.lazyInstance.requestAds(
            slotId = 1040,
            adWidth = resources.getDimension(R.dimen.banner_ad_width).toInt(),
            adHeight = 0,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // The banner container becomes visible only once an ad loads, and onNoAd
                    // leaves it unchanged.
                    binding.bannerContainer.show()
                    adFlyweight.show(this@AdActivity, binding.bannerContainer, null)
                }

                override fun onNoAd() {
                }
            },
            scope = lifecycleScope
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Events are posted on the bus keyed by their class name, without delay
        val taskHolder = EmptyTaskHolder()
        ServiceLocator.get(EventBus::class.java).post(EmptyTaskHolder::class.java.name, taskHolder, 0L)
        val marker = EmptyMarker()
        ServiceLocator.get(EventBus::class.java).post(EmptyMarker::class.java.name, marker, 0L)
    }
}
