/*
 * Shows a full-screen promotional dialog that plays a sound, pops in its content layer, counts
 * down seven seconds and loads a small ad after three seconds. onViewReady wires all of this on
 * the fragment's lifecycleScope, so pending delays and launches are cancelled when the fragment is
 * destroyed. The hand button's clickable flag is the shared guard between paths. The countdown
 * auto-clicks the button only while it is still clickable, and the settings tap, the hand tap and
 * setupViews each clear that flag.
 */
package ads.interstitial

import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager as AdSlotManager2
import app.analytics.EventReporter
import app.loading.binding.DialogPromoBinding
import app.sound.SoundPlayer
import app.text.TextAppender
import app.text2.StringLookup
import app.time.CountdownTimer
import app.time.ViewUtils
import com.app.mobile.ui.core.MainDialogLauncher
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.animation.HandAnimations

class PromoDialogFragment2 : DialogHelper<DialogPromoBinding>() {

    override val screenName: String get() = StringLookup.decode("", "")

    /**
     * Created on first access, which is the hand-button tap, so the follow-up dialog is only built
     * when it is needed.
     */
    val feedbackDialog: AdSplashFragment by lazy { AdSplashFragment() }

    override val dimAmount: Float get() = 0.8f
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPromoBinding =
        DialogPromoBinding.inflate(inflater, container, false)


    override fun onViewReady() {

        SoundPlayer.play(R.raw.dialog_open_sound)
        lifecycleScope.apply {

            binding.settingsButton.setOnClickListener {
                onOpenSettingsClick(it)
            }

            launch {
                delay(200)
                ViewUtils.setVisibleIfNotNull(binding.layer)
                lifecycleScope.launch {
                    // Pop-in scale animation of the layer
                    ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                        duration = 450
                        interpolator = LinearInterpolator()
                        addUpdateListener { applyScale(it) }
                        start()
                    }
                }
            }

            HandAnimations.createGrowAnimator(binding.handButton).start()

            // Each tick rewrites the countdown label. On finish, the hand button is clicked for
            // the user only if nothing has already cleared its clickable flag.
            CountdownTimer.start(
                seconds = 7,
                scope = lifecycleScope,
                onTick = { sec -> binding.countdownText.text = "$sec" + StringLookup.decode("", "") },
                onFinish = {
                    with(binding.handButton) {
                        if (isClickable) performClick()
                        EventReporter.sendEvent(screenName + StringLookup.decode("", ""))
                    }
                }
            )


            lifecycleScope.launch {

                delay(3000)
                loadAd()

            }

            // Setting a click listener also marks the view clickable, which is what lets the
            // countdown's finish check pass.
            binding.handButton.setOnClickListener { onShowDialogClick(it) }
        }
    }

    fun loadAd() {
        EventReporter.trackEvent(screenName + StringLookup.decode("", ""))
        // Requests slot 1042 sized to the small container height. On success, the container is
        // revealed, the ad is shown, and the same slot is preloaded for the next request. When
        // there is no ad, the container is left untouched.
        AdSlotManager2.Companion.lazyInstance
            .requestAds(
                1042,
                resources.getDimension(R.dimen.small_ad_container_height).toInt(),
                0,
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        ViewUtils.setVisibleIfNotNull(binding.adContainer)
                        adFlyweight.show(requireActivity(), binding.adContainer, null)
                        AdSlotManager2.Companion.lazyInstance.preloadAdDefaults(
                            1042,
                            resources.getDimension(R.dimen.small_ad_container_height).toInt()
                        )
                    }

                    override fun onNoAd() {}
                },
                scope = lifecycleScope
            )
    }


    /**
     * Called on every animation frame, and applies one value to both axes so the layer scales
     * uniformly.
     */
    private fun applyScale(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        binding.layer.scaleX = scale
        binding.layer.scaleY = scale
    }


    /**
     * Disables the hand button, opens the main dialog and clears the showing flag when an activity
     * is attached, then dismisses after 300 ms.
     */
    override fun setupViews() {
        with(binding) {
            handButton.isClickable = false

            activity?.let { activity ->
                MainDialogLauncher.showMainDialog(activity)
                TaskStatusStore.isShowing = false
            }
        }
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }


    /**
     * Clearing clickable first stops the pending countdown from also firing the hand-button path.
     * The intent's action is built from the app's package name. It is started through the context
     * if one is attached, and then the dialog closes.
     */
    private fun onOpenSettingsClick(view: View) {
        binding.handButton.isClickable = false
        EventReporter.sendEvent(screenName + StringLookup.decode("", ""))


        with(Intent(
            TextAppender.concat(StringBuilder(), context?.packageName, "", "")
        )) {
            putExtra(StringLookup.decode("", ""), StringLookup.decode("", ""))
            addCategory(StringLookup.decode("", ""))

            context?.startActivity(this)
        }

        dismissAllowingStateLoss()

    }

    /**
     * Disables the tapped view so that a repeat tap or the countdown cannot show the feedback
     * dialog twice. It then shows that dialog on the activity's fragment manager and closes this
     * one.
     */
    private fun onShowDialogClick(view: View) {
        EventReporter.sendEvent(screenName + StringLookup.decode("", ""))
        view.isClickable = false

        feedbackDialog.show(
            requireActivity().supportFragmentManager, StringLookup.decode("", ""))

        dismissAllowingStateLoss()
    }
}
