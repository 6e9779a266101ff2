/*
 * Shows a reward amount in a full-screen, non-cancelable dialog, fades its content in, and
 * requests an ad for slot 1023 that is shown inside the root layout. A tap on the ad button, or no
 * ad for slot 1023, leads to loadRewardAd. That method sets completed, shows a waiting dialog and
 * requests slot 2002; once completed is set, the slot-1023 path no longer shows its ad or retries.
 * If slot 2002 has no ad, AdLauncherActivity is started with request code 1012, and
 * onActivityResult swaps this dialog for the main dialog. Delayed steps run as coroutines in
 * lifecycleScope.
 */
package ads.interstitial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.config2.ActivityTracker
import app.config2.BaseBindingDialogFragment
import app.config2.BaseDialogActivity
import app.config2.ConfigManager
import app.loading.LoadingDialog
import app.loading.binding.RewardDialogBinding2
import app.logging.ToastHelper
import app.sound.RawSoundPlayer
import app.ralvito.AppServices
import app.text.Lookup
import app.time.DefaultToastStyle
import app.time.setGoneIfNotNull
import app.time.setInvisibleIfNotNull
import app.time.setVisibleIfNotNull
import com.app.mobile.ui.core.DialogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A dialog fragment that shows a reward ad and handles the reward flow.
 */
class RewardDialogFragment : BaseVbActivity<RewardDialogBinding2>() {
    /**
     * Built lazily through AdCallbackFactory on first use; it is shown while slot 2002 loads and
     * dismissed in both of that request's callbacks.
     */
    private val adDialog: BaseBindingDialogFragment<*> by lazy(AdCallbackFactory)
    /**
     * Only ever dismissed here, when the slot-1023 request reports either an ad or no ad.
     */
    private val progressDialog: LoadingDialog by lazy { LoadingDialog() }

    /**
     * Sets up the views, fades in the content and wires the ad button.
     */
    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        isCancelable = false
        // Display the current reward in divisor units
        val rewardAmount = ConfigManager.splitDividend.current
        // The remainder check uses 100 while the division uses the divisor. With a divisor of 100,
        // a value of 500 shows as "5", while 250 takes the float path and shows "2.5".
        if (rewardAmount % 100 == 0) {
            binding.countView.setCountText(
                (rewardAmount / ConfigManager.splitDividend.divisor).toString(), false
            )
        } else {
            val adjustedAmount = rewardAmount.toFloat() / ConfigManager.splitDividend.divisor
            binding.countView.setCountText(adjustedAmount.toString(), false)
        }
        // Play a sound for this particular reward value
        if (rewardAmount == 6660) {
            // The sound plays only when the amount equals 6660 exactly.
            RawSoundPlayer.play(
                com.app.mobile.ui.core.R.raw.reward_sound
            )
        }
        // The content appears only after 500 ms, then fades over 150 ms.
        lifecycleScope.launch {
            // Delay before fading in content
            delay(500)
            binding.contentView.setVisibleIfNotNull()
            // Fade the content from low alpha to fully opaque
            val fadeAnimator = ValueAnimator.ofFloat(0.2f, 1.0f).apply {
                duration = 150
                addUpdateListener {
                    binding.contentView.alpha = it.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Start pulsing the ad icon and load the first ad when the fade begins
                        createPulseAnimator(binding.adIcon).start()
                        // onAnimationStart fires once for this non-repeating fade, so the first ad
                        // is requested once per onViewReady.
                        loadFirstAd()
                    }
                })
            }
            fadeAnimator.start()
        }
        binding.adButton.setOnClickListener {
            // Blocks repeated taps; both no-ad callbacks make the button clickable again.
            it.isClickable = false
            createPulseAnimator(binding.adIcon).cancel()
            binding.loadingView.setGoneIfNotNull()
            lifecycleScope.launch {
                // completed is already true after loadRewardAd has run, so a later tap starts no
                // second reward request.
                if (!completed) {
                    loadRewardAd()
                }
            }
        }
        setOutsideTouchCancelable(false)
        isCancelable = false
    }

    override fun getScreenName() = screenName()
    override fun setupViews() = Unit
    fun screenName(): String {
        return Lookup.get("", "")
    }
    /**
     * Set to true when the slot-1023 request answers, whether or not an ad came back.
     */
    private var adDismissed: Boolean = false
    /**
     * Set at the start of loadRewardAd and checked before the first ad is shown or the reward ad
     * is retried.
     */
    var completed: Boolean = false

    /**
     * A null userInfo counts as 0 coins, so it picks the second event source. Afterwards, slot
     * 1020 is preloaded and AdLauncherActivity is started with code 1012, whose result
     * onActivityResult handles.
     */
    fun onDismissRequested() {
        val userInfo = UserStore.userInfo
        val source = if ((userInfo?.coins ?: 0) > 3000000) Lookup.get("", "") else Lookup.get("", "")
        AppServices.eventTracker().track(source, UserStore.SOURCE)
        lifecycleScope.launch {
            AdSlotManager.getInstance().preloadAd(1020)
        }
        startActivityForResult(Intent(requireActivity(), AdLauncherActivity::class.java), 1012)
    }

    /**
     * Finishes the currently tracked activity unless it is a dialog activity.
     */
    fun finishTopActivity() {
        val activity = ActivityTracker.getInstance().currentActivity
        // Activities that extend BaseDialogActivity are left open.
        if (activity !is BaseDialogActivity && activity != null) {
            activity.finish()
        }
    }

    /**
     * Loads the first ad (slot 1023) and shows it in the root layout once loaded.
     */
    private fun loadFirstAd() {
        Analytics.sendEvent(screenName() + Lookup.get("", ""))
        AdSlotManager.getInstance().requestAds(
            1023,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    adDismissed = true
                    progressDialog.dismissAllowingStateLoss()
                    Analytics.sendLoadedEvent(screenName() + Lookup.get("", ""))
                    val activity = ActivityTracker.getInstance().currentActivity
                    if (activity != null) {
                        // If loadRewardAd ran while this request was pending, the loaded ad is not
                        // shown.
                        if (!completed) {
                            adFlyweight.show(activity, binding.rootLayout, AdEventListener(this@RewardDialogFragment))
                        }
                    }
                }

                // With no first ad, the flow falls through to the reward ad unless it has already
                // started.
                override fun onNoAd() {
                    adDismissed = true
                    progressDialog.dismissAllowingStateLoss()
                    binding.adButton.isClickable = true
                    if (!completed) {
                        loadRewardAd()
                    }
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Shows the loading dialog and requests the reward ad (slot 2002).
     */
    fun loadRewardAd() {
        finishTopActivity()
        // Set before any request, so slot-1023 callbacks that arrive later skip showing or
        // retrying.
        completed = true
        adDialog.show(requireActivity().supportFragmentManager, Lookup.get("", ""))
        lifecycleScope.launch {
            // Delay before hiding the root layout
            delay(300)
            // The root layout is hidden 300 ms later, while the waiting dialog is in front.
            binding.rootLayout.setInvisibleIfNotNull()
        }
        // Log analytics event and start loading the reward ad
        Analytics.sendEvent(screenName() + Lookup.get("", ""))
        AdSlotManager.getInstance().requestAds(
            2002,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.sendLoadedEvent(screenName() + Lookup.get("", ""))
                    // Preload two other ad slots
                    AdSlotManager.getInstance().preloadAd(1024)
                    AdSlotManager.getInstance().preloadAd(1012)
                    lifecycleScope.launch {
                        // The waiting dialog is closed before the ad is shown in the root layout;
                        // the trailing lambda dismisses this fragment.
                        adDialog.dismissAllowingStateLoss()
                        adFlyweight.show(requireActivity(), binding.rootLayout) {
                            dismissAllowingStateLoss()
                        }
                    }
                }

                override fun onNoAd() {
                    // Fallback path: close the waiting dialog, re-enable the button, preload slot
                    // 1020 and hand off to AdLauncherActivity under code 1012, the same handoff as
                    // in onDismissRequested.
                    adDialog.dismissAllowingStateLoss()
                    ToastHelper.log("", "", DefaultToastStyle)
                    binding.adButton.isClickable = true
                    AdSlotManager.getInstance().preloadAd(1020)
                    startActivityForResult(Intent(requireActivity(), AdLauncherActivity::class.java), 1012)
                }
            },
            scope = lifecycleScope
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When request 1012 returns result 1012, show the main dialog on the
        // host activity.
        if (requestCode == 1012 && resultCode == 1012) {
            val hostActivity: FragmentActivity = requireActivity()
            DialogHelper.showMainDialog(hostActivity)
            // Dismiss this reward dialog after a short delay
            lifecycleScope.launch {
                delay(300)
                // This dialog is dismissed 300 ms after the main dialog is requested.
                dismissAllowingStateLoss()
            }
        }
    }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardDialogBinding2 {
        // Inflate the root binding used by this dialog
        return RewardDialogBinding2.inflate(inflater, container, false)
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Animates scaling on the supplied views to create a pulsing effect.
     */
    private fun createPulseAnimator(vararg views: View): Animator {
        // Scales from 1 to 1.1 and back, 500 ms each way, and repeats without end. Each call
        // builds a new animator.
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                for (view in views) {
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    /**
     * A dim amount of 0 leaves the screen behind the dialog undarkened.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getGravity(): Int {
        // Top gravity together with MATCH_PARENT width and height makes the dialog fill the window
        // from the top.
        return Gravity.TOP
    }
}
