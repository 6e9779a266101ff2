/*
 * Runs a full-screen, non-cancelable reward dialog: it plays an entry animation, then either a tap
 * on the confirm button or the end of a seven-second countdown starts an ad request. While the ad
 * loads, a separate loading dialog is shown and the main layout is hidden. When the shown ad
 * reports tracking, an AdEvent is submitted to the coin store and setupViews reports completion,
 * opens the main dialog and dismisses this one. If no ad arrives or it fails, the layout comes
 * back and the button becomes clickable again. The button's clickable flag is the state that keeps
 * the tap, the countdown and the retry from starting overlapping requests.
 */
package ads.interstitial

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdManager2.AdLoadListener
import app.ads.loader.AdManager2.AdSlotManager
import app.analytics.EventReporter
import app.config2.ActivityCallbacks.ActivityTracker
import app.config2.ActivityCallbacks.ConfigStore
import app.dialog.NetworkUtils
import app.events.AdEvent
import app.loading.binding.DismissListener
import app.logging.ToastHelper
import app.ralvito.TaskManagerImpl
import app.text2.Text
import app.time.CountdownTimer
import app.time.EventNames
import app.time.setGoneIfNotNull
import app.time.setInvisibleIfNotNull
import app.time.setVisibleIfNotNull
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createStateDialog
import com.app.mobile.ui.core.showMainDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdDialogFragment : BaseVbActivity<DismissListener>() {

    /**
     * Fills the whole window from the top and dims what lies behind at 0.9, so nothing underneath
     * stays readable.
     */
    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val gravity: Int
        get() = Gravity.TOP

    override val dimAmount: Float
        get() = 0.9f

    override val screenName: String
        get() = Text.decode("", "")

    /**
     * Lazy, so the loading dialog is only built on the first showAd call; the same instance is
     * then dismissed on every outcome.
     */
    private val adManager by lazy { createStateDialog() }
    /**
     * Stays null until the entry scale animation ends, so a tap before then has no pulse to cancel
     * and the safe call skips it.
     */
    private var pulseAnimator: Animator? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DismissListener {
        // attachToParent is false because the dialog machinery adds the inflated root itself.
        return DismissListener.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewReady() {

        // Both flags are cleared so the user cannot close the dialog by touching outside it or
        // pressing back before the ad flow finishes.
        outsideTouchCancelable = false
        isCancelable = false

        val scope = lifecycleScope
        scope.launch {

            binding.hintView.setVisibleIfNotNull()
            binding.messageView.setHeader(Text.decode("", ""))
            binding.messageView.setFooter(Text.decode("", ""))
            binding.messageView.start()

            // The short pause lets the hint and message views start before the scale layer
            // appears.
            delay(90)

            binding.scaleLayer.setVisibleIfNotNull()

            // Total duration in milliseconds
            val animationDuration = 750L

            // Create a ValueAnimator to animate the scaleX and scaleY properties
            val scaleAnimator = ValueAnimator.ofFloat(0.35f, 1.1f, 0.9f, 1.0f).apply {
                // The keyframes 0.35, 1.1, 0.9 and 1.0 make the layer overshoot, dip and settle at
                // its natural size across the 750 ms.
                duration = animationDuration

                // Add an update listener to adjust the scaleX and scaleY properties at each frame
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    // X and Y get the same value so the layer scales evenly around its pivot.
                    binding.scaleLayer.scaleX = progress
                    binding.scaleLayer.scaleY = progress
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    // The looping pulse and the extra animation only start once the entry scale
                    // has finished, so the two scale effects never fight over the same frames.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.animView.setVisibleIfNotNull()
                        binding.animView.start()
                        pulseAnimator = createPulseAnimator(binding.pulseLayer).apply { start() }
                    }
                })

            }

            scaleAnimator.start()

            // Runs at the same time as the scale animation, fading both rings and the score text
            // from transparent to opaque in 150 ms.
            ValueAnimator.ofFloat(0f, 1.0f).apply {
                duration = 150
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float

                    binding.ring1.alpha = progress
                    binding.scoreText.alpha = progress
                    binding.ring2.alpha = progress

                }
                start()
            }
        }
        // Runs right away, outside the coroutine, so the text is already set while it fades in. It
        // shows the raw float ratio: with count 3 and limit 10 it reads "0.3", and with a limit of
        // 0 float division gives Infinity or NaN instead of throwing.
        binding.scoreText.text = "${
            ConfigStore
                .getEffectiveLimits().count.toFloat() / ConfigStore.getEffectiveLimits().limit
        }"

        binding.confirmButton.setOnClickListener {

            // Clearing the flag first marks the request as started; the countdown's finish action
            // checks it, and onNoAd or onAdFailed set it back to true for a retry.
            it.isClickable = false

            // Cancelling leaves the pulse layer at whatever scale between 0.9 and 1 it had
            // reached.
            pulseAnimator?.cancel()

            binding.animView.setGoneIfNotNull()
            showAd()
        }

        // Counts down from 7 seconds on the fragment's lifecycle scope; the trailing lambda is the
        // finish action.
        CountdownTimer.start(
            7,
            scope,
            { seconds ->
                if (seconds == 0)
                    // At zero the counter text is hidden instead of showing "0".
                    binding.countText.setGoneIfNotNull()
                else
                binding.countText.text =
                    "$seconds${Text.decode("", "")}"
            }) {
                // Only clicks when the user has not already tapped, so a tap made during the
                // countdown does not start a second request.
                binding.confirmButton.apply {
                    if (isClickable)
                        performClick()
                }
            }

        outsideTouchCancelable = false
        isCancelable = false
    }

    override fun setupViews() {
        // The launch starts before the dismiss below, so the completion report is underway when
        // the dialog begins closing.
        lifecycleScope.launch {
            TaskManagerImpl
                .reportCompletion(true)
        }
        activity?.showMainDialog()
        dismissAllowingStateLoss()
    }

    /**
     * Takes any number of views and applies one shared scale value to all of them on each frame.
     */
    private fun createPulseAnimator(
        vararg buttonViews: View
    ): Animator {
        // Shrinks from 1 to 0.9 in 500 ms, then reverses, looping forever, so one full pulse takes
        // one second.
        return ValueAnimator.ofFloat(1f, .9f).apply {
            addUpdateListener { animation ->
                val scaleValue = animation.animatedValue as Float
                buttonViews.forEach { view ->
                    view.scaleX = scaleValue
                    view.scaleY = scaleValue
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    private fun showAd() {

        // The loading dialog goes over the screen and this dialog's own layout is hidden while the
        // request runs.
        adManager.show(requireActivity().supportFragmentManager, Text.decode("", ""))
        binding.rootLayout.setInvisibleIfNotNull()

        EventReporter.sendTraceEvent(Text.decode("", ""))

        // The listener receives either a loaded ad or onNoAd; both paths end by dismissing the
        // loading dialog, except when the ad later reports tracking.
        AdSlotManager.getInstance()
            .requestAds(2001, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    EventReporter.sendShownEvent(
                        Text.decode("", "")
                    )

                    // Once this ad has loaded, another slot is preloaded for later use.
                    AdSlotManager.getInstance()
                        .preloadAd(1022)

                    lifecycleScope.launch {

                        // Waits one second before showing; if no activity is current at that
                        // point, the coroutine returns without showing the ad.
                        delay(1000)

                        val activity = ActivityTracker.getInstance().currentActivity ?: return@launch
                        val view = binding.rootLayout
                        // The ad is shown into rootLayout, and its callbacks below drive the rest
                        // of the flow.
                        adFlyweight.show(activity, view, object : AdEventListener {
                            override fun onAdOpened() {
                                EventReporter.sendOpenedEvent(
                                    Text.decode("", "")
                                )
                            }

                            // Undoes the state set up in showAd: the loading dialog closes, the
                            // layout is shown again and the button can be tapped to retry.
                            override fun onAdFailed(adError: ApiError) {
                                adManager.dismissAllowingStateLoss()
                                binding.rootLayout.setVisibleIfNotNull()

                                ToastHelper.log(
                                    "",
                                    "",
                                    EventNames
                                )

                                binding.confirmButton.isClickable = true
                            }

                            // On a successful load the loading dialog is closed, and a coroutine
                            // preloads two further slots, one of them with a size read from a
                            // dimension resource.
                            override fun onAdLoaded() {
                                markAccepted()
                                EventReporter.sendLoadedEvent(
                                    Text.decode("", "")
                                )

                                adManager.dismissAllowingStateLoss()

                                lifecycleScope.launch {
                                    AdSlotManager.getInstance()
                                        .preloadAd(1040,
                                            activity.resources.getDimension(R.dimen.Goo685Gooo3)
                                                .toInt())

                                    AdSlotManager.getInstance()
                                        .preloadAd(1020)
                                    // After five seconds, a further slot is requested only if
                                    // NetworkUtils reports that no network is available.
                                    delay(

                                        5000)

                                    if (!NetworkUtils.isNetworkAvailable()) {

                                        EventReporter.sendTraceEvent(
                                            Text.decode("", "")
                                        )

                                        AdSlotManager.getInstance()
                                            .requestAds(
                                                1022,
                                                listener = object : AdLoadListener {
                                                    override fun onAdLoaded(adFlyweight: FlyweightAd) {

                                                        EventReporter.sendShownEvent(
                                                            Text.decode("", "")
                                                        )

                                                        // The elvis return exits this onAdLoaded callback
                                                        // without showing anything if no activity is
                                                        // current.
                                                        adFlyweight.show(
                                                            ActivityTracker.getInstance().currentActivity
                                                                ?: return,
                                                            binding.rootLayout,
                                                            object : AdEventListener {
                                                                override fun onAdOpened() {

                                                                }

                                                                override fun onAdFailed(adError: ApiError) {
                                                                }

                                                                override fun onAdLoaded() {
                                                                    EventReporter.sendLoadedEvent(
                                                                        Text.decode("", "")
                                                                    )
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
                                                                    // Only uuid, adId and requestId are passed from the
                                                                    // tracking data; the other arguments are empty
                                                                    // strings.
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
                                                                    EventReporter.sendTrackedEvent(
                                                                        Text.decode("", "")
                                                                    )
                                                                }
                                                            })
                                                    }

                                                    override fun onNoAd() {}
                                                },
                                                scope = lifecycleScope
                                            )
                                    }
                                }
                            }

                            // Tracking is the success signal: it validates and reports the event,
                            // submits the reward and then closes the dialog through setupViews.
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
                                EventReporter.sendTrackedEvent(
                                    Text.decode("", "")
                                )

                                // A missing saved ad counts as price 0 in the sum below.
                                val record =
                                    TaskStatusStore
                                        .getSavedAd()

                                // The submission key depends on the combined price
                                TaskManagerImpl.coinStore.submitTaskPosition(
                                    if (price + (record?.price
                                            ?: 0L) > 3000000L
                                    )
                                        Text.decode("", "")
                                    else Text.decode("", ""),
                                    AdEvent(
                                        uuid,
                                        slotId,
                                        platformId,
                                        adId,
                                        price,
                                        adActivityTime
                                    )
                                )

                                // Runs after the submission call returns, so completion is
                                // reported and the dialog closes once the reward has been
                                // submitted.
                                setupViews()
                            }
                        })
                    }
                }

                // Same recovery as onAdFailed: the loading dialog closes, the layout returns and
                // the button is re-enabled, so the user can tap again.
                override fun onNoAd() {
                    adManager.dismissAllowingStateLoss()
                    binding.rootLayout.setVisibleIfNotNull()

                    ToastHelper
                        .log(
                            "",
                            "",
                            EventNames
                        )

                    binding.confirmButton.isClickable = true
                }
            }, scope = lifecycleScope)
    }
}
