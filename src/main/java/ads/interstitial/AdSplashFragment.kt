/*
 * Drives a full-screen promotional screen that shows a limit amount, plays a sound, animates its
 * card, and chains several ad requests through AdSlotManager. onViewReady fills in the display
 * and, two seconds later, requests a native ad into adCard. Tapping the hand image opens a state
 * dialog and requests a rewarded ad. When that ad opens, an overlay progress bar is attached to
 * the current activity's decor view. A verified reward stops the overlay's 30-second animator,
 * fills the bar and requests a further ad into adLayout, while a tracked impression stores a
 * RewardInfo in AdRewardState and closes this screen through setupViews.
 */
package ads.interstitial

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.api.RewardVerifiable
import app.ads.api.RewardVerifyCallback
import app.ad.error.ApiError
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.config2.ActivityTracker
import app.config2.BaseDialogFragment
import app.config2.ConfigStore
import Dddd114Ddd6.DeviceHelper
import app.loading.binding.AdSplashBinding
import app.loading.binding.LoadingBinding
import app.logging.ToastHelper
import app.reward.RewardInfo
import app.sound.SoundPlayer
import app.store2.ServerClock
import ads.interstitial.TaskStatusStore
import app.text.StringConcat
import app.text2.StringLookup
import app.time.DefaultToastStyle
import app.time.ViewUtils
import ui.animation.AnimationFactory
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdSplashFragment : BaseVbActivity<AdSplashBinding>() {
    override fun getScreenName(): String = StringLookup.lookup("", "")
    /**
     * A value of -1 equals ViewGroup.LayoutParams.MATCH_PARENT, and it is returned for both height
     * and width.
     */
    override fun getHeight() = -1
    override fun getWidth() = -1

    override fun onViewReady() {
        // Warms slot 1020, the same slot preloaded again after a rewarded impression is tracked.
        AdSlotManager.getInstance().preloadAd(1020)

        val cfg = ConfigStore
        val limitVal = cfg.effectiveLimits.limit
        // The limit is kept in hundredths: 12800 divides evenly and shows "128", while 12850 fails
        // the check and is formatted from 128.5f with the looked-up DecimalFormat pattern.
        if (limitVal % 100 == 0) {
            binding.countText.text = (cfg.effectiveLimits.limit / 100).toString()
        } else {
            binding.countText.text =
                DecimalFormat(StringLookup.lookup("", ""))
                    .format(cfg.effectiveLimits.limit / 100.0f)
        }



        // Only a limit of exactly 12800 selects the special sound; every other value plays the
        // regular one.
        if (limitVal == 12800) {
            SoundPlayer.play(R.raw.sound_special)
        } else {
            SoundPlayer.play(R.raw.sound_regular)
        }

        // The layer appears 200 ms after setup, then scales 0.75 → 1.1 → 1 over 450 ms, with
        // linear steps between the keyframes, so it overshoots before settling.
        lifecycleScope.launch {
            delay(200)
            ViewUtils.show(binding.layer)
            lifecycleScope.launch {
                val bounce = ValueAnimator.ofFloat(0.75f, 1.1f, 1f)
                bounce.duration = 450
                bounce.interpolator = LinearInterpolator()
                bounce.addUpdateListener {
                    binding.layer.scaleX = bounce.animatedValue as Float
                    binding.layer.scaleY = bounce.animatedValue as Float
                }
                bounce.start()
            }
        }

        AnimationFactory.createGrowAnimator(binding.handImage).start()

        // The skip button leaves by launching an app intent, while the hand image starts the
        // rewarded-ad flow.
        binding.skipButton.setOnClickListener { view ->
            openAppFromClick(view)
        }

        binding.handImage.setOnClickListener { view ->
            onCloseClick(view)
        }

        // dateFormat is initialised at construction, so it is ready here to format the time
        // elapsed since the server clock last synced.
        binding.balanceText.text =
            dateFormat.format(ServerClock.elapsedSinceSync())

        // The native ad request waits 2 s and runs in lifecycleScope, so it is dropped if the
        // lifecycle ends first.
        lifecycleScope.launch {
            delay(2000)
            onAdReady()
        }
    }

    /**
     * Called after a rewarded impression is tracked: it shows the delayed banner on the host
     * activity when one is attached, then closes this screen 300 ms later.
     */
    override fun setupViews() {
        activity?.let { with(DialogHelper) { it.showDelayedBanner() } }
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Attaches the lazily inflated LoadingBinding overlay to the activity's decor view, but only
     * when the decor is a FrameLayout. It uses the same lazy animator that onRewardVerified later
     * cancels.
     */
    fun addOverlayView(activity: Activity) {
        val decor = activity.window.decorView
        if (decor is FrameLayout) {
            try {
                val ov = binding2().overlayView
                val lp = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.overlay_size).toInt(),
                    activity.resources.getDimension(R.dimen.overlay_size).toInt()
                )
                // The overlay is a square of overlay_size, pinned left and pushed down by
                // overlay_margin_top.
                lp.gravity = Gravity.LEFT
                lp.topMargin = activity.resources.getDimension(R.dimen.overlay_margin_top).toInt()
                ov.layoutParams = lp
                decor.addView(binding2().overlayView)
                // The animator runs its 0..100 integer range over 30 s, so the bar gains about one
                // point every 300 ms; at 15 s it reads 50.
                animator().duration = 30_000
                animator().addUpdateListener { anim ->
                    binding2().progressBar.setProgress(anim.animatedValue as Int)
                }
                animator().start()
            } catch (t: Throwable) {
                // swallow
            }
        }
    }

    private fun openAppFromClick(view: View) {
        Analytics.reportClick(getScreenName() + StringLookup.lookup("", ""))
        // The intent action is built by StringConcat from the host package name. If context is
        // null, nothing is launched, but the screen is still dismissed.
        val launch = Intent(StringConcat.build(StringBuilder(), context?.packageName, "", ""))
        launch.putExtra(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
        launch.addCategory(StringLookup.lookup("", ""))
        context?.startActivity(launch)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        showDialog()
    }

    /**
     * The state dialog is created on the first showDialog call and reused when the dialog is
     * dismissed on every ad outcome.
     */
    private val stateDialog by lazy { DialogHelper.createStateDialog() }
    private val dateFormat = SimpleDateFormat(StringLookup.lookup("", ""), Locale.CHINA)
    /**
     * The binding is inflated from the current activity on first access, so it must not be read
     * before the fragment is attached.
     */
    private val bindingLazy by lazy { LoadingBinding.inflate(LayoutInflater.from(activity)) }
    private val animatorLazy by lazy { ValueAnimator.ofInt(0, 100) }

    private fun dialog3(): app.config2.BaseDialogFragment<*> = stateDialog
    private fun binding2(): LoadingBinding = bindingLazy
    private fun animator(): ValueAnimator = animatorLazy

    /**
     * Requests slot 1042 sized to native_ad_width with a height argument of 0. On a fill it
     * reveals adCard, shows the ad there and preloads slot 1040; with no fill, adCard stays as it
     * was.
     */
    private fun onAdReady() {
        Analytics.reportRequest(getScreenName() + StringLookup.lookup("", ""))

        AdSlotManager.getInstance().requestAds(
            1042,
            resources.getDimension(R.dimen.native_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    ViewUtils.show(binding.adCard)
                    adFlyweight.show(requireActivity(), binding.adCard, null)
                    AdSlotManager.getInstance().preloadAd(1040, resources.getDimension(R.dimen.native_ad_width).toInt())
                }

                override fun onNoAd() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * Refreshes TaskStatusStore first, then requests slot 1024 unless DeviceHelper reports ads
     * disabled. Slot 1024 was already preloaded when the rewarded ad filled.
     */
    private fun scheduleAdTimeout() {
        lifecycleScope.launch {
            TaskStatusStore.getInstance().refresh()
            if (!DeviceHelper.isAdDisabled()) {
                Analytics.reportRequest(getScreenName() + StringLookup.lookup("", ""))

                AdSlotManager.getInstance().requestAds(
                    1024,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            Analytics.reportFill(getScreenName() + StringLookup.lookup("", ""))
                            // The ad is shown in the currently tracked activity rather than
                            // requireActivity(), so it is skipped when no activity is tracked.
                            val activity = ActivityTracker.getInstance().currentActivity
                            if (activity != null) {
                                adFlyweight.show(activity, binding.adLayout, object : AdEventListener {
                                    override fun onAdLoaded() {
                                        Analytics.reportAdEvent(getScreenName() + StringLookup.lookup("", ""))
                                    }

                                    override fun onAdFailed(adError: ApiError) {
                                    }

                                    override fun onAdOpened() {
                                        Analytics.reportAdEvent(getScreenName() + StringLookup.lookup("", ""))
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
                                        // Only uuid, adId and requestId are passed through; every
                                        // other argument is empty.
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
                                        Analytics.reportImpression(getScreenName() + StringLookup.lookup("", ""))
                                    }
                                })
                            }
                        }

                        override fun onNoAd() {
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    /**
     * The dialog is shown before slot 2002 is requested. Each outcome dismisses it: the ad
     * opening, the ad failing, or no fill.
     */
    private fun showDialog() {
        dialog3().show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
        Analytics.reportRequest(getScreenName() + StringLookup.lookup("", ""))

        AdSlotManager.getInstance().requestAds(
            2002,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // Reward verification is hooked up only for ads that implement
                    // RewardVerifiable; other ads go straight to reporting and display.
                    if (adFlyweight is RewardVerifiable) {
                        adFlyweight.setRewardVerifyCallback(object : RewardVerifyCallback {
                            override fun onRewardVerified() {
                                if (binding2() != null) {
                                    // Stops the 30-second overlay animation and forces the bar to
                                    // 100 before the follow-up ad request.
                                    animator().cancel()
                                    binding2().progressBar.setProgress(100)
                                    scheduleAdTimeout()
                                }
                            }
                        })
                    }

                    Analytics.reportFill(getScreenName() + StringLookup.lookup("", ""))
                    // Preloads the slot that scheduleAdTimeout requests after a verified reward.
                    AdSlotManager.getInstance().preloadAd(1024)

                    // Display waits 1 s after the fill, and it is abandoned if lifecycleScope is
                    // cancelled in that window.
                    lifecycleScope.launch {
                        delay(1000)
                        adFlyweight.show(requireActivity(), binding.adLayout, object : AdEventListener {
                            override fun onAdLoaded() {
                                Analytics.reportAdReady(getScreenName() + StringLookup.lookup("", ""))
                            }

                            override fun onAdOpened() {
                                dialog3().dismissAllowingStateLoss()
                                markAccepted()
                                Analytics.reportAdEvent(getScreenName() + StringLookup.lookup("", ""))
                                // The overlay goes onto whichever activity is tracked as current
                                // when the ad opens, and only if one exists.
                                val activity = ActivityTracker.getInstance().currentActivity
                                if (activity != null) {
                                    addOverlayView(activity)
                                }
                            }

                            // On a display failure the dialog is closed and a toast is shown
                            // instead.
                            override fun onAdFailed(adError: ApiError) {
                                dialog3().dismissAllowingStateLoss()
                                ToastHelper.show("", "", DefaultToastStyle)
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
                                Analytics.reportImpression(getScreenName() + StringLookup.lookup("", ""))
                                // Stores this impression's identifiers and price as the latest
                                // reward and sets rewardHandled to false, so the reward counts as
                                // not yet handled.
                                AdRewardState.lastReward =
                                    RewardInfo(uuid, slotId, platformId, adId, price, adActivityTime)
                                AdRewardState.rewardHandled = false
                                // Closes this screen after the 300 ms delay in setupViews and
                                // warms slot 1020 for the next showing.
                                setupViews()
                                AdSlotManager.getInstance().preloadAd(1020)
                            }
                        })
                    }
                }

                // With no fill, the dialog is closed and a toast is shown, and the splash stays
                // open.
                override fun onNoAd() {
                    dialog3().dismissAllowingStateLoss()
                    ToastHelper.show("", "", DefaultToastStyle)
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * attachToParent is false, so the inflated root is returned unattached to container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdSplashBinding =
        AdSplashBinding.inflate(inflater, container, false)
}
