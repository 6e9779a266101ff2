/*
 * Shows a full-screen, non-cancelable dialog that plays entry animations and preloads ad slot 2000
 * once they finish. Tapping the positive button requests that slot. Load and no-ad callbacks
 * notify the host, and a loaded ad is shown in the dialog's container. When an ad is tracked, a
 * time one day past the floored elapsed value is stored, and a PromoDialog is opened. That
 * dialog's attach callback requests slot 1020 and then dismisses this dialog.
 */
package app.reward2

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.timer.setTimeOut
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdStateListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdManager2.AdLoadListener
import app.ads.loader.AdManager2.AdSlotManager
import app.analytics.EventReporter
import app.config2.ActivityCallback
import app.config2.BindingDialog
import app.loading.binding.Ticket
import app.logging.ToastHelper.AnalyticsLogger
import app.services.AppServices
import app.sync.SyncClock
import app.text2.StringLookup
import app.time.EventNames
import app.time.LogTarget
import app.time.TimeSource
import ui.animation.Animations

class AdRewardDialog: BindingDialog<Ticket>(), AdLoadListener, AdStateListener {

    /**
     * Lazy, so the arguments bundle is read once on first use. Missing arguments or a missing key
     * give false.
     */
    private val argumentFlag: Boolean by lazy {
        arguments?.getBoolean(StringLookup.lookup("", "")) ?: false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Ticket {
        return Ticket.inflate(inflater, container, false)
    }


    override fun onViewReady() {

        // Outside touches and back presses are both disabled, so the buttons are the only way to
        // leave.
        setOutsideTouchCancelable(false)
        setCancelable(false)
        startAnimations()

        binding.positiveButton.setOnClickListener {
            EventReporter.reportEvent(StringLookup.lookup("", ""))
            callHostNeutral()
            // This dialog is the load listener, and the request is scoped to its lifecycleScope.
            AdSlotManager.instance.requestAds(2000, listener = this, scope = lifecycleScope)
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The close button is revealed only after this delay, not at once.
        setTimeOut(3L) {
            EventNames.scheduleReveal(binding.closeButton)
        }

    }


    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, used here for both width and height.
     */
    override val height: Int
        get() = -1
    override val width: Int
        get() = -1
    override val dimAmount: Float
        get() = 0F
    override val screenName: String
        get() = StringLookup.lookup("", "")

    override fun onAdOpened() {

    }

    /**
     * This overload, unlike the no-argument one, also shows the ad in adContainer, with this
     * dialog as the state listener.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        callHostAffirm()
        adFlyweight.show(requireActivity(), binding.adContainer, this)
    }

    override fun onAdLoaded() {
        callHostAffirm()
    }

    override fun onAdFailed(adError: ApiError) {

    }

    /**
     * A missing ad still calls callHostAffirm, as a load does, so the host is notified either way.
     */
    override fun onNoAd() {
        callHostAffirm()
        AnalyticsLogger.logEvent("", "", LogTarget)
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

        // 86400000 ms = one day
        AppServices.setZeroTime(TimeSource.floorToHour(SyncClock.elapsedSinceSync()) + 86400000)

        // The time is stored before this check, so it is kept even when the dialog is detached.
        val hostActivity = activity ?: return

        val promoDialog = PromoDialog()

        promoDialog.dismissListener = object : ActivityCallback {
            override fun onAttached(activity: FragmentActivity) {

                AdSlotManager.instance.requestAds(1020, listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        // The ad goes into this dialog's adContainer, although the activity comes
                        // from promoDialog.
                        adFlyweight.show(promoDialog.requireActivity(), binding.adContainer, null)
                    }

                    override fun onNoAd() {

                    }
                }, scope = promoDialog.lifecycleScope)

                // Clearing dismissListener first means the dismiss below runs without it whenever
                // argumentFlag is true.
                if(argumentFlag) {
                    dismissListener = null
                }


                dismissAllowingStateLoss()
            }
        }

        promoDialog.show(hostActivity.supportFragmentManager, StringLookup.lookup("", ""))
    }



    fun startAnimations() {
        val pressAnimator = Animations.createPressAnimator(binding.pressIcon)
        val waveSet = Animations.createHandWaveSet(binding.waveLeft, binding.waveRight)
        val showAnimator = Animations.createDialogShowAnimator(binding.scaleLayer)

        showAnimator.addListener(object : Animator.AnimatorListener {
            // The preload waits for the show animation to end, so it never overlaps the entry
            // animation.
            override fun onAnimationEnd(animation: android.animation.Animator) {

                pressAnimator.start()
                waveSet.start()
                AdSlotManager.instance.preloadAd(2000)
            }

            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        showAnimator.start()
    }


}
