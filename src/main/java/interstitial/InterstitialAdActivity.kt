/*
 * Runs a full-screen, non-cancelable ad step inside a dialog. A pulsing button starts an ad load
 * either when tapped or when its countdown finishes. It tries one loader and then a second,
 * covering both with a loading dialog. AdEventListener reacts to ad callbacks: on success it
 * closes the loader and records the tracked ad in TaskStatusStore, and on failure it re-enables
 * the button. setupViews then submits that stored event, reports completion and hands over to the
 * main dialog.
 */
package interstitial

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.loading.binding.PlainAdBinding
import app.ralvito.CoinTasks
import app.ralvito.TaskManagerImpl
import app.time.CountdownTimer
import androidx.lifecycle.lifecycleScope
import app.analytics.EventReporter
import app.ads.api.AdArgsValidator
import api.AdEventCallback
import app.ads.api.FlyweightAd
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import config.Binding
import app.ad.error.ApiError
import events.AdEvent
import kotlinx.coroutines.launch
import app.ads.loader.AdSlotManager
import logging.ToastHelper
import text.StringLookup
import views.ToastStyle
import views.hideText

class InterstitialAdActivity : BaseVbActivity() {
    // The dialog's own body (DialogHelper opens it as PlainAdDialog): a pulsing button, pressed by the user or by its
    // countdown, plays an ad (its reward video, else an interstitial) in the dialog's ad layout; the page then hands
    // over to the main dialog (setupViews).
    companion object {
        /**
         * The inner classes below reach the dialog's state through these accessors, which return
         * the same objects as dialog2 and binding.
         */
        fun getDialog2(dialog: InterstitialAdActivity) = dialog.dialog2
        fun getBinding(dialog: InterstitialAdActivity) = dialog.binding
    }

    // The loading dialog shown while the ad loads
    private val dialog2 by lazy { AdProviderFactory() }
    /**
     * Stored so that onDestroyView can stop the infinite animation.
     */
    private var pulseAnimator: ValueAnimator? = null

    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val gravity: Int get() = Gravity.TOP
    override val dimAmount: Float get() = 0.9f
    override val screenName: String get() = StringLookup.lookup("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PlainAdBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        isCancelable = false
        // Scales scaleLayer between 100% and 90%. With a 500 ms duration and REVERSE mode, each
        // shrink-and-grow cycle takes one second and repeats until it is cancelled.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener(ScaleAnimatorListener(this))
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
            start()
        }
        // PerformClickAction is passed as the finishing action, so the ad can start without a tap,
        // but only if the button is still clickable.
        CountdownTimer.start(7, lifecycleScope, CountdownTextUpdater(), PerformClickAction())
        binding.actionView.setOnClickListener {
            // Turning clickability off first stops a second tap or the countdown's auto-click from
            // starting a second load while this one is running.
            it.isClickable = false
            showAd()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pulseAnimator?.cancel()
    }

    private fun showAd() {
        dialog2.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
        lifecycleScope.launch {
            // The fallback loader runs only when the first loader returns null. The ad counts as
            // unavailable only if both loaders return null.
            val ad = loadAd() ?: loadFallbackAd()
            if (ad == null) {
                dialog2.dismissAllowingStateLoss()
                ToastHelper.logEvent("", "", ToastStyle)
                // Clickability is restored so that the user, though not the countdown, which has
                // already fired or been skipped, can try again.
                binding.actionView.isClickable = true
                return@launch
            }
            // The ad draws into adLayout, and every later step is driven by callbacks on this
            // listener.
            ad.show(requireActivity(), binding.adLayout, AdEventListener())
        }
    }

    override fun setupViews() {
        // Sends whatever event onAdTracked last stored. If no tracking callback arrived, the value
        // comes from any earlier writer of TaskStatusStore.
        CoinTasks.coinStore.submitTaskPosition(StringLookup.lookup("", ""), TaskStatusStore.lastAdEvent)
        lifecycleScope.launch {
            TaskManagerImpl.reportCompletion(true)
        }
        activity?.let { DialogHelper.showMainDialog(it) }
        // The dialog is dismissed only after the main dialog has been requested from the host
        // activity.
        dismissAllowingStateLoss()
    }


    object AdProviderFactory : (() -> Binding<*>) {
        override fun invoke(): Binding<*> {
            return DialogHelper.createStateDialog()
        }
    }

    inner class AdEventListener : AdEventCallback {

        override fun onAdLoaded() {
            getDialog2(this@InterstitialAdActivity).dismissAllowingStateLoss()
            markAccepted()
            EventReporter.sendLoadEvent(StringLookup.lookup("", ""))

            // Once the current ad has loaded, the next ad is preloaded. The height is taken from a
            // dimension resource.
            lifecycleScope.launch {
                AdSlotManager.getLazyInstance().preloadAdDefaults(
                    1040,
                    getResources().getDimension(R.dimen.Goo685Gooo3).toInt()
                )
            }
        }

        override fun onAdFailed(adError: ApiError) {
            getDialog2(this@InterstitialAdActivity).dismissAllowingStateLoss()
            ToastHelper.logEvent("", "", ToastStyle)
            // This mirrors the null-ad branch in showAd, so the user can tap again after a
            // failure.
            getBinding(this@InterstitialAdActivity).actionView.setClickable(true)
        }

        override fun onAdOpened() {
            EventReporter.sendEvent(StringLookup.lookup("", ""))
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

            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.sendTrackEvent(StringLookup.lookup("", ""))

            // Only the uuid, slot, platform, ad id, price and activity time are kept. The
            // requestId is validated but not stored.
            TaskStatusStore.lastAdEvent = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        }
    }

    private suspend fun loadAd(): FlyweightAd? {
        return fetchAdResultForSlot(this)
    }

    private suspend fun loadFallbackAd(): FlyweightAd? {
        return fetchInterstitialResult(this)
    }

    private inner class ScaleAnimatorListener(private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Both axes read the same animated value, so the layer scales evenly and keeps its
            // proportions.
            getBinding(this@InterstitialAdActivity).scaleLayer.scaleX = animator.animatedValue as Float
            getBinding(this@InterstitialAdActivity).scaleLayer.scaleY = animator.animatedValue as Float
        }
    }

    private inner class CountdownTextUpdater : (Int) -> Unit {

        override fun invoke(secondsRemaining: Int) {
            // At 0 the text is hidden instead of being shown as "0".
            if (secondsRemaining == 0) {
                hideText(getBinding(this@InterstitialAdActivity).countdownText)
            } else {
                getBinding(this@InterstitialAdActivity).countdownText.text = secondsRemaining.toString() + StringLookup.lookup("", "")
            }
        }
    }

    private inner class PerformClickAction : () -> Unit {

        override fun invoke() {
            val view = getBinding(this@InterstitialAdActivity).actionView
            // If a tap has already disabled the button, the countdown does nothing, so the ad
            // never loads twice.
            if (view.isClickable) {
                view.performClick()
            }
        }
    }
}
