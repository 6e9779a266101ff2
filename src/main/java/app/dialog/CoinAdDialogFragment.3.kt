/*
 * Shows a full-screen, undimmed dialog with a completed-task progress bar out of five, a watch-ad
 * button and a delayed close button, and drives several ad slots through AdSlotManager.
 * onViewReady does all the setup: it preloads slots, starts the entrance animations, loads a
 * banner, fills the progress and hint text, subscribes to reward events on the event bus and
 * starts a focus-polling loop. Tapping the watch button requests slot 2000 with the fragment
 * itself as listener, so the listener overrides below load and show the ad, track it and submit
 * the ad event to TaskStore. The focus loop pauses and resumes a four-second countdown; when it
 * finishes, the dialog becomes cancelable and may show slot 1020. Dismissing the dialog posts an
 * AdCloseEvent carrying the novice flag.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.common.AppServices
import app.dialog.AppUtils
import app.common.hideView
import app.common.showView
import app.debug.DebugLog
import app.eventbus.EventBusCore
import app.eventbus.ServiceRegistry
import ElviNex.TaskPositionReward
import ElviNex.TaskReward
import app.loading.binding.CoinAdBinding
import app.logging.AnalyticsLogger
import app.model.AdEvent
import app.report.Reporter
import app.reward2.WalletManager
import app.task.TaskStore
import app.text2.StringLookup
import app.analytics.EventReporter
import app.ui.animation.AnimationHelper
import com.app.mobile.ui.core.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dialog that shows the coin task progress and offers a rewarded ad.
 */
class CoinAdDialogFragment :
    BaseRewardDialog<CoinAdBinding>(),
    AdLoadListener,
    AdEventListener {

    /**
     * Stores both values in the arguments bundle, so they survive fragment recreation;
     * taskPosition and isNovice read them back lazily.
     */
    companion object Factory {
        /**
         * Creates a new instance.
         * @param taskPosition The task position the ad reward is submitted for.
         * @param novice Whether this is the novice variant of the dialog.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false) = CoinAdDialogFragment().apply {
            arguments = Bundle().apply {
                putString(StringLookup.decode("", ""), taskPosition)
                putBoolean(StringLookup.decode("", ""), novice)
            }
        }
    }

    /** Argument: the task position. */
    private val taskPosition by lazy {
        // Falls back to a default string when there are no arguments or the key is absent.
        arguments?.getString(StringLookup.decode("", "")) ?: StringLookup.decode("", "")
    }

    /** Argument: whether this is the novice variant. */
    private val isNovice by lazy { arguments?.getBoolean(StringLookup.decode("", "")) ?: false }

    /** Four-second countdown, paused while the window is not focused. */
    private val countdown by lazy {
        // The tick callback is empty and only the finish block does work; being lazy, the timer is
        // built the first time handleFocusChange pauses or resumes it.
        Interval(4L, 1L, TimeUnit.SECONDS).subscribe {
        }.also {
            it.finish {
                isCancelable = true
                // Runs only when the focus flag is still true and slot 1020 is not already ready;
                // the result goes into adContainer, and a no-ad result is ignored.
                if (isAdRequested && !AdSlotManager.instance.isAdReady(1020, 0, 0)) {
                    AdSlotManager.instance.requestAds(1020, 0, 0, object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            activity?.let {
                                adFlyweight.show(it, binding.adContainer, null)
                            }
                        }

                        override fun onNoAd() {
                        }
                    }, lifecycleScope)
                }
            }
        }
    }

    /**
     * Set true in onViewReady, then overwritten by pollWindowFocus with the last focus state it
     * saw, so it holds the previous focus value that the countdown's finish block checks.
     */
    private var isAdRequested = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoinAdBinding.inflate(inflater, container, false)

    /**
     * The novice flag picks the screen-name prefix that every analytics event below is built on.
     */
    override fun getScreenName(): String = StringLookup.decode(if (isNovice) "" else "", "")

    override fun getDimAmount() = 0f

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewReady() {
        // Starting at true means the first poll, with the window focused, sees no change and makes
        // no resume call.
        isAdRequested = true
        dialog?.window?.setType(99)

        AdSlotManager.instance.let {
            // Warms slot 2000 for the watch button and slot 1020 for the countdown finish.
            it.preloadAd(2000)
            it.preloadAd(1020)
        }

        // Stays non-cancelable until the countdown's finish block sets isCancelable back to true.
        setOutsideTouchCancelable(false)
        isCancelable = false

        val pressAnimator = AnimationHelper.createPressAnimator(binding.watchAdButton)
        val handWaveSet = AnimationHelper.createHandWaveSet(binding.coinIcon, binding.rippleIcon)
        // The press and hand-wave animations start only after the pulse entrance animation ends.
        AnimationHelper.createDialogShowAnimator(binding.pulseLayer).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    pressAnimator.start()
                    handWaveSet.start()
                }
            })
            start()
        }

        lifecycleScope.launch {
            // Waits 3000 + 500 = 3500 ms before showing the close button; the job is cancelled
            // with the lifecycle scope if the view goes away first.
            delay(TimeUnit.SECONDS.toMillis(3) + TimeUnit.MILLISECONDS.toMillis(500))
            binding.closeButton.showView()
        }

        // Banner slot 1041, sized by a dimension resource, is shown in adContainer; a no-ad result
        // is ignored.
        AdSlotManager.instance.loadAd(1041, resources.getDimension(R.dimen.Goo685Gooo3).toInt(), 0, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                activity?.let {
                    adFlyweight.show(it, binding.adContainer, null)
                }
            }

            override fun onNoAd() {
            }
        }, lifecycleScope)

        binding.apply {

            watchAdButton.setOnClickListener(::onWatchAdClick)

            closeButton.setOnClickListener(::onCloseClick)

            val count = WalletManager.getCompletedCount()
            val max = 5
            // Integer percentage of five: for example, 3 completed gives 300 / 5 = 60.
            val progress = (count * 100) / max
            progressBar.progress = progress

            val msg = getString(R.string.Ac5cc604Acc, count, max)
            titleText.text = msg

            // At five or more completions the hint is plain text; otherwise it names how many
            // remain, floored at zero.
            if (count >= 5) {
                hintText.text = StringLookup.decode("", "")
            } else {
                val str = getString(R.string.AcAc1216ccc, 0.coerceAtLeast(5 - count))
                SpannableString(str).apply {
                    var keyword = StringLookup.decode("", "")
                    // First span runs from index 2 up to where the first keyword begins; its click
                    // handler is empty, so the span only recolours the text and removes the
                    // underline.
                    var start = 2
                    var endIndex = indexOf(keyword)
                    val color = Color.parseColor(StringLookup.decode("", ""))
                    setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color
                            ds.isUnderlineText = false
                        }

                        override fun onClick(widget: View) {
                        }
                    }, start, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    keyword = StringLookup.decode("", "")
                    // Second span starts three characters after the second keyword and runs to the
                    // end of the text.
                    start = indexOf(keyword) + 3
                    endIndex = length
                    val color2 = Color.parseColor(StringLookup.decode("", ""))
                    setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color2
                            ds.isUnderlineText = false
                        }

                        override fun onClick(widget: View) {
                        }
                    }, start, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    hintText.text = this
                }
            }
        }

        // Both observers run on the immediate main dispatcher, and only while the fragment is at
        // least STARTED.
        val dispatcher = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        ServiceRegistry.get(EventBusCore::class.java)
            .observeEvent(this, TaskReward::class.java.name, state, dispatcher, false) { _: TaskReward ->
                lifecycleScope.launch {
                    // A plain TaskReward only refreshes the progress display.
                    updateCountdownProgress()
                }
            }
        ServiceRegistry.get(EventBusCore::class.java)
            .observeEvent(this, TaskPositionReward::class.java.name, state, dispatcher, false) { event: TaskPositionReward ->
                lifecycleScope.launch {
                    updateCountdownProgress()
                }
                // Only rewards for this dialog's task position lead to awarding coins. When
                // coinsToAward is set and its slot is ready, an ad is shown over rootLayout, and a
                // no-ad result falls back to awardCoins. Otherwise coins are awarded at once.
                if (event.taskPosition == taskPosition) {
                    if (coinsToAward != null && AdSlotManager.instance.isAdReady(coinsToAward!!, 0, 0)) {
                        AdSlotManager.instance.requestAds(coinsToAward!!, listener = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                activity?.let {
                                    adFlyweight.show(it, binding.rootLayout, null)
                                }
                            }

                            override fun onNoAd() {
                                awardCoins(event.taskReward)
                            }
                        }, scope = lifecycleScope)
                    } else {
                        awardCoins(event.taskReward)
                    }
                }
            }

        lifecycleScope.launch {
            // Keeps the polling loop running while the lifecycle is at least CREATED and cancels
            // it on destroy.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                pollWindowFocus()
            }
        }
    }

    /**
     * After reporting the load, preloads banner slot 1041 again with a different dimension from
     * the application context.
     */
    override fun onAdLoaded() {
        EventReporter.sendAdLoadedEvent(getScreenName() + StringLookup.decode("", ""))

        AdSlotManager.instance.preloadAd(1041, AppUtils.appContext!!.resources.getDimension(R.dimen.Ew3w73wEww).toInt(), 0)
    }

    override fun onAdOpened() {
    }

    /**
     * Notifies the host, then shows the ad over rootLayout with this fragment as event listener,
     * so tracking callbacks come back to onAdTracked.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventReporter.sendAdShownEvent(getScreenName() + StringLookup.decode("", ""))

        callHostAffirm()

        activity?.let {
            adFlyweight.show(it, binding.rootLayout, this)
        }
    }

    /**
     * A failed ad is only logged; the watch button stays unclickable.
     */
    override fun onAdFailed(adError: ApiError) {
        AnalyticsLogger.log("", "", AppServices)
    }

    /**
     * Notifies the host just as the loaded path does, so the host hears back whether or not an ad
     * exists.
     */
    override fun onNoAd() {
        Reporter.report(StringLookup.decode("", ""))

        callHostAffirm()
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
        // Checks the tracking arguments before any event is sent or the task is submitted.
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

        EventReporter.sendTrackingEvent(getScreenName() + StringLookup.decode("", ""))

        showHint(StringLookup.decode("", ""))

        // Submits under this dialog's taskPosition, the same key the TaskPositionReward handler
        // matches against.
        TaskStore.submitTaskPosition(taskPosition,
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    /**
     * The AdCloseEvent is posted with zero delay after the base dismissal has run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val event = AdCloseEvent(isNovice)
        ServiceRegistry.get(EventBusCore::class.java)
            .postEvent(AdCloseEvent::class.java.name, event, 0L)
    }

    override fun onResume() {
        super.onResume()

        // Only clears the flag on the first resume; nothing else reads it here.
        if (firstResume) {
            firstResume = false
        }
    }

    /**
     * Invoked when window focus changes.
     * @param focused Whether the window has focus.
     */
    private fun handleFocusChange(focused: Boolean) {
        // Gaining focus resumes the countdown and losing it pauses it, so time spent under another
        // window does not count.
        if (focused) {
            DebugLog.log(StringLookup.decode("", ""))
            countdown.resume()
        } else {
            DebugLog.log(StringLookup.decode("", ""))
            countdown.pause()
        }
    }

    private var firstResume = true

    /**
     * Slot id for the ad shown before awarding coins; while null, the TaskPositionReward handler
     * awards directly.
     */
    private var coinsToAward: Int? = null

    // Polls the window focus and reports each change once
    private suspend fun pollWindowFocus() {
        // Polls about three times a second; handleFocusChange runs only when focus differs from
        // the stored flag, and the loop ends only when repeatOnLifecycle cancels it.
        delay(333)
        while (true) {
            val hasWindowFocus = binding.rootLayout.hasWindowFocus()
            DebugLog.log(StringLookup.decode("", "") + hasWindowFocus + StringLookup.decode("", "") + isAdRequested)
            if (isAdRequested != hasWindowFocus) {
                handleFocusChange(hasWindowFocus)
                isAdRequested = hasWindowFocus
            }
            delay(333)
        }
    }

    // Shows the completed task count again once a task is reported
    private suspend fun updateCountdownProgress() {
        // Waits 100 ms before reading the count. Unlike onViewReady, the hint is replaced only
        // once the count reaches five; below that, the existing spanned hint stays.
        delay(100)
        val count = WalletManager.getCompletedCount()
        binding.progressBar.progress = count * 100 / 5
        binding.titleText.text = getString(R.string.Ac5cc604Acc, count, 5)
        if (count >= 5) {
            binding.hintText.text = StringLookup.decode("", "")
        }
    }

    private fun onWatchAdClick(view: View) {
        // Disabling the button stops a second tap from starting another request while the ad flow
        // runs.
        view.isClickable = false

        callHostNeutral()

        EventReporter.sendEvent(getScreenName() + StringLookup.decode("", ""))
        EventReporter.sendTrackedEvent(getScreenName() + StringLookup.decode("", ""))

        // Passing this fragment routes loading, show and tracking callbacks to its own overrides.
        AdSlotManager.instance.requestAds(2000, listener = this@CoinAdDialogFragment, scope = lifecycleScope)
    }

    private fun onCloseClick(view: View) {
        EventReporter.sendEvent(getScreenName() + StringLookup.decode("", ""))

        binding.closeButton.hideView()

        // Dismisses without throwing even if the fragment state is already saved; onDismiss then
        // posts the close event.
        dismissAllowingStateLoss()
    }

    /**
     * Starts the reward flow for the given coins once the dialog is resumed.
     * @param coinNum The task reward.
     */
    private fun awardCoins(coinNum: Int) {
        // Holds the submission until the fragment is resumed, then passes the coin amount and this
        // fragment to SubmitCoinsCoroutine.
        lifecycleScope.launchWhenResumed {
            SubmitCoinsCoroutine(coinNum, this@CoinAdDialogFragment)
        }
    }
}
