/*
 * Shows a full-screen reward dialog that plays a sound, displays the configured reward amount,
 * animates a fade layer and then a scale layer, and offers two buttons. The primary button reports
 * the task result at once and queues an info dialog. The first tap on the secondary button
 * requests a rewarded ad behind a loading dialog; a later tap reports the result with the wallet
 * flag set. The shared adCompleted flag links these paths and is set either by the ad's onAdLoaded
 * callback or by a three-second fallback. A countdown taps the secondary button automatically
 * while it is still clickable.
 */
package ads.interstitial

import androidx.lifecycle.lifecycleScope
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import ad.AdListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import analytics.Analytics
import config.BaseBindingFragment
import config.RewardSettings
import loading.LoadingDialogFragment
import databinding.RewardDialogBinding
import app.reward2.EmptyMarker
import app.reward2.WalletManager
import app.ralvito.TaskManager
import store.TimeSource
import text.StringLookup
import app.time.CountdownTimer
import util.ViewUtils
import sound.SoundEffects
import locator.EventBus
import locator.ServiceLocator
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import anim.ButtonAnimations
import app.ad.error.ApiError
import java.text.DecimalFormat

class RewardDialogFragment2 : BaseBindingFragment<RewardDialogBinding>() {

    /**
     * Stays false until the rewarded ad calls onAdLoaded or the three-second fallback in
     * loadRewardAd runs; the secondary click handler reads it to choose between requesting an ad
     * and finishing.
     */
    var adCompleted = false
    /**
     * One lazily created instance is shared by loadRewardAd and showResult, so every dismiss call
     * targets the same dialog that was shown.
     */
    private val loadingDialog by lazy { LoadingDialogFragment() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding =
        RewardDialogBinding.inflate(inflater, container, false)

    /**
     * Both dimensions fill the parent, so the dialog covers the whole screen.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewReady() {
        // Sound effect
        SoundEffects.play(R.raw.reward_sound)

        // Set the reward display text
        val rewardSettings = RewardSettings
        // rewardAmount is read as hundredths. For example, 500 divides evenly and shows as "5",
        // while 250 fails the check and reaches the formatter as 2.5f.
        if (rewardSettings.current().rewardAmount % 100 == 0) {
            binding.countText.text = (rewardSettings.current().rewardAmount / 100).toString()
        } else {
            val formatter = DecimalFormat(StringLookup.decode("", ""))
            val displayValue = formatter.format(rewardSettings.current().rewardAmount / 100f)
            binding.countText.text = displayValue
        }

        // Animations
        lifecycleScope.launch {
            // Wait half a second before showing fade layer
            delay(500L)

            // Fade in animation
            ViewUtils.setVisibleIfNotNull(binding.fadeView)
            // Alpha runs from 0.2 to 1.0 over 150 ms, so the layer is already faintly visible on
            // its first frame.
            val fadeAnimator = ValueAnimator.ofFloat(0.2f, 1.0f).apply {
                duration = 150
                addUpdateListener { animation ->
                    binding.fadeView.alpha = animation.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    // Chains the second animation: the scale layer appears 180 ms after the fade
                    // ends, which is 500 + 150 + 180 = 830 ms after onViewReady.
                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            // Start scale layer after delay
                            delay(180L)
                            ViewUtils.setVisibleIfNotNull(binding.scaleLayer)
                            // Both axes use the same animated value, so the layer grows evenly
                            // from 70% to full size over 250 ms at constant speed.
                            val scaleAnimator = ValueAnimator.ofFloat(0.7f, 1.0f).apply {
                                duration = 250
                                interpolator = LinearInterpolator()
                                addUpdateListener { animation ->
                                    binding.scaleLayer.scaleX = animation.animatedValue as Float
                                    binding.scaleLayer.scaleY = animation.animatedValue as Float
                                }
                            }
                            scaleAnimator.start()
                        }
                    }
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            fadeAnimator.start()
        }

        // Set click listeners
        binding.primaryButton.setOnClickListener {
            Analytics.logClick(getScreenName() + StringLookup.decode("", ""))
            // Disabling the secondary button also stops the countdown from auto-clicking it,
            // because that callback checks isClickable.
            binding.secondaryButton.isClickable = false
            // Passing false means only EmptyMarker is queued afterwards, not EmptyTaskHolder.
            showResult(false)
            val eventBus = ServiceLocator.get(EventBus::class.java)
            eventBus.schedule(RewardInfoDialog::class.java.name, RewardInfoDialog(), 0L)
        }
        binding.secondaryButton.setOnClickListener { view ->
            Analytics.logClick(getScreenName() + StringLookup.decode("", ""))
            // The first tap requests an ad; once adCompleted is true, a later manual or automatic
            // tap finishes with the wallet flag.
            if (adCompleted) {
                showResult(true)
            } else {
                // Blocks repeat taps and the countdown's auto-click while the ad request is in
                // flight; loadRewardAd turns clickability back on.
                view.isClickable = false
                loadRewardAd()
            }
        }

        // Start a countdown that auto clicks the secondary button when it finishes
        CountdownTimer.start(2, lifecycleScope, {}) {
            // The finish callback does nothing if either button handler has already disabled the
            // secondary button.
            if (binding.secondaryButton.isClickable) {
                binding.secondaryButton.performClick()
            }
        }

        // Start scaling animation for the secondary button
        ButtonAnimations.createGrowAnimator(binding.secondaryButton).start()
    }

    /**
     * Reports the task result, then shows the loading dialog for 1.5 s before dismissing it and
     * this fragment and queuing follow-up events. EmptyMarker is always queued, and
     * EmptyTaskHolder is added only when isWallet is true.
     */
    private fun showResult(isWallet: Boolean) {
        ViewUtils.setInvisibleIfNotNull(binding.adContainer)
        // Get last bid
        val lastBid = TaskStatusStore.currentBid()
        // A missing bid counts as price 0, so a null bid and any price up to 3000000 take the
        // second branch; only a price above 3000000 takes the first.
        val reportValue = if ((lastBid?.price ?: 0) > 3000000) {
            StringLookup.decode("", "")
        } else {
            StringLookup.decode("", "")
        }
        TaskManager.reporter().submitTaskPosition(
            reportValue,
            TaskStatusStore.eventBus
        )
        // Completion reporting and the wallet timestamp run asynchronously, and the dismissal
        // below does not wait for them.
        lifecycleScope.launch {
            TaskManager.reportCompletion(true)
            WalletManager.setLastUpdateTime(TimeSource.elapsedSinceSync())
        }
        // Show the loading dialog for a moment, then close both dialogs and queue the follow-up ones
        val loading = loadingDialog
        // The 1.5 s wait runs in the loading dialog's lifecycle scope. When it ends, the loading
        // dialog is dismissed before this fragment.
        loading.lifecycleScope.launch {
            delay(1500L)
            // Close all dialogs
            loadingDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
            val emptyMarker = EmptyMarker()
            val eventBus = ServiceLocator.get(EventBus::class.java)
            eventBus.schedule(EmptyMarker::class.java.name, emptyMarker, 0L)
            if (isWallet) {
                val eventBus2 = ServiceLocator.get(EventBus::class.java)
                eventBus2.schedule(
                    EmptyTaskHolder::class.java.name,
                    EmptyTaskHolder(),
                    0L
                )
            }
        }
        // Show loading dialog
        loading.show(
            requireActivity().supportFragmentManager,
            StringLookup.decode("", "")
        )
    }

    /**
     * Requests an inline ad for slot 1040 at the width R.dimen.ad_width. When one loads, it is
     * shown in adCard and another is preloaded for the same slot and width. It is called 2 s after
     * the rewarded ad fails, has no fill, or records an impression.
     */
    private fun loadInlineAd() {
        Analytics.logAdRequest(getScreenName() + StringLookup.decode("", ""))
        AdManager2.AdSlotManager.lazyInstance.requestAds(
            1040,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // Show the inline ad while the fragment is attached
                    ViewUtils.setVisibleIfNotNull(binding.adCard)
                    val activity = activity
                    // activity is null once the fragment is detached. In that case the ad is
                    // neither shown nor followed by a preload, even though adCard was already made
                    // visible.
                    if (activity != null) {
                        adFlyweight.show(activity, binding.adCard, null)
                        AdManager2.AdSlotManager.lazyInstance.preload(
                            1040,
                            resources.getDimension(R.dimen.ad_width).toInt()
                        )
                    }
                }
                override fun onNoAd() {}
            },
            lifecycleScope
        )
    }

    /**
     * Shows the loading dialog and then races a 3 s fallback against a rewarded ad request for
     * slot 1020. Whichever path sets adCompleted first re-enables the secondary button, so the
     * next tap calls showResult(true).
     */
    private fun loadRewardAd() {
        lifecycleScope.launch {
            loadingDialog.show(
                requireActivity().supportFragmentManager,
                StringLookup.decode("", "")
            )
            delay(3000L)
            // Unlock the button if no ad was shown in time
            if (!adCompleted) {
                loadingDialog.dismissAllowingStateLoss()
                adCompleted = true
                binding.secondaryButton.isClickable = true
            }
        }
        AdManager2.AdSlotManager.lazyInstance.requestAds(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.logAdLoaded(getScreenName() + StringLookup.decode("", ""))
                    // The next ad for the same slot is preloaded right after a load, before
                    // deciding whether to show this one.
                    AdManager2.AdSlotManager.lazyInstance.preload(1020)
                    // Check, if ad completed
                    if (!adCompleted) {
                        adFlyweight.show(
                            requireActivity(),
                            binding.adContainer,
                            object : AdListener {
                                override fun onAdOpened() {
                                    Analytics.logAdEvent(getScreenName() + StringLookup.decode("", ""))
                                }
                                override fun onAdLoaded() {
                                    Analytics.logAdEvent(getScreenName() + StringLookup.decode("", ""))
                                    // This callback, not onAdTracked, unlocks the finish path.
                                    adCompleted = true
                                    binding.secondaryButton.isClickable = true
                                    loadingDialog.dismissAllowingStateLoss()
                                }
                                // After a failure the button stays disabled unless the 3 s
                                // fallback has already run; an inline ad is requested 2000 ms
                                // later.
                                override fun onAdFailed(adError: ApiError) {
                                    loadingDialog.dismissAllowingStateLoss()
                                    lifecycleScope.launch {
                                        delay(2000L)
                                        loadInlineAd()
                                    }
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
                                    // A tracked impression triggers the same delayed inline
                                    // request as the failure and no-fill paths.
                                    Analytics.logImpression(getScreenName() + StringLookup.decode("", ""))
                                    lifecycleScope.launch {
                                        delay(2000L)
                                        loadInlineAd()
                                    }
                                }
                            }
                        )
                    }
                }
                // No fill is handled like onAdFailed: the loading dialog closes and an inline ad
                // is tried after 2000 ms.
                override fun onNoAd() {
                    loadingDialog.dismissAllowingStateLoss()
                    lifecycleScope.launch {
                        delay(2000L)
                        loadInlineAd()
                    }
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Every analytics label in this class starts with this value.
     */
    override fun getScreenName(): String = StringLookup.decode("", "")

}
