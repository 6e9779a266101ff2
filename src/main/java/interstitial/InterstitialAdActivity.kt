package interstitial

import android.animation.ValueAnimator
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
            getBinding(this@InterstitialAdActivity).scaleLayer.scaleX = animator.animatedValue as Float
            getBinding(this@InterstitialAdActivity).scaleLayer.scaleY = animator.animatedValue as Float
        }
    }

    private inner class CountdownTextUpdater : (Int) -> Unit {

        override fun invoke(secondsRemaining: Int) {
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
            if (view.isClickable) {
                view.performClick()
            }
        }
    }
}
