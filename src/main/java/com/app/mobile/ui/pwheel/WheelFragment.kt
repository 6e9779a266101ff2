/*
 * Runs a wheel screen that pulses the wheel image and shows an ad inside a container view. The
 * nested classes are callbacks handed to outside code. AdStartCallback starts the pulse, marks the
 * fragment clickable and may spin the wheel by itself. AnimationEndListener restarts the animator
 * field after each pulse. AdCallbackHandler and AdEventListener show the container when an ad
 * loads and hide it when the ad fails or is tracked. Most of them read the fragment's binding, so
 * onCreateView must have run first.
 */
package com.app.mobile.ui.pwheel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.api.AdArgsValidator
import ads.AdShowListener
import app.ads.api.FlyweightAd
import app.config2.ActivityCallback
import com.b.w.mobile.databinding.WheelFragmentBinding
import app.ad.error.ApiError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.loader.AdLoadListener
import views.ViewVisibility

class WheelFragment : Fragment() {

    /**
     * Assigned only in onCreateView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: WheelFragmentBinding

    private val viewModel: WheelViewModel by viewModels()

    /**
     * getScaleAnimator reads this when it builds the end listener, so it must be assigned before
     * that call.
     */
    private lateinit var animator: ValueAnimator
    /**
     * Set to true by AdStartCallback once the pulse starts.
     */
    var clickable = false
    /**
     * Checked by AnimationEndListener after its pause, so the value at restart time decides
     * whether the animator runs again.
     */
    private var isClickEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WheelFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Scales both axes together from 1 to 1.1, linearly over 2000 ms after a 500 ms delay. Started
     * at 0 ms, the pulse ends at 2500 ms, and the listener may restart the animator field, not
     * this set, at 5100 ms.
     */
    private fun getScaleAnimator(): Animator {
        val scaleX = ObjectAnimator.ofFloat(binding.wheelImage, "scaleX", 1f, 1.1f)
        val scaleY = ObjectAnimator.ofFloat(binding.wheelImage, "scaleY", 1f, 1.1f)

        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 2000L
            interpolator = LinearInterpolator()
            startDelay = 500L
            addListener(AnimationEndListener(this@WheelFragment, animator))
        }
    }

    /**
     * flag is a shared BooleanRef, so a change made to it before onAttached still counts.
     */
    class AdStartCallback(
        private val fragment: WheelFragment,
        private val flag: Ref.BooleanRef
    ) : ActivityCallback {

        override fun onAttached(activity: FragmentActivity) {
            fragment.getScaleAnimator().start()
            fragment.clickable = true

            if (flag.element) {
                // The lifecycleScope coroutine is cancelled when the fragment is destroyed, so no
                // auto spin happens after that.
                fragment.lifecycleScope.launch {
                    delay(700L)
                    // Spin automatically when the checkbox is ticked
                    if (fragment.binding.wheelCheck.isChecked) {
                        // Fires the spinner's click listener as if the user had tapped it.
                        fragment.binding.wheelSpinner.performClick()
                    }
                }
            }
        }
    }

    /**
     * Listener for animation completion events.
     */
    class AnimationEndListener(
        private val fragment: WheelFragment,
        private val animator: ValueAnimator
    ) : Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator) {
            // No action needed
        }

        override fun onAnimationEnd(animation: Animator) {
            // Restart the animation after a pause
            fragment.lifecycleScope.launch {
                delay(2600L)
                if (fragment.isClickEnabled) {
                    animator.start()
                }
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
            // No action needed
        }

        override fun onAnimationStart(animation: Animator) {
            // No action needed
        }
    }

    /**
     * Handler for ad loading callbacks.
     */
    class AdCallbackHandler(private val fragment: WheelFragment) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // The container is made visible before show so the ad is placed in a visible view.
            ViewVisibility.show(fragment.binding.container)

            val context = fragment.requireActivity()
            val container = fragment.binding.container
            adFlyweight.show(context, container, AdEventListener(fragment))
        }

        override fun onNoAd() {
            // No action needed when no ad is available
        }

        /**
         * Event listener for ad tracking events.
         */
        class AdEventListener(private val fragment: WheelFragment) : AdShowListener {

            override fun onAdFailed(adError: ApiError) {
                // A failed ad leaves no empty space on screen.
                ViewVisibility.hide(fragment.binding.container)
            }

            override fun onAdLoaded() {
            }

            override fun onAdOpened() {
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
                // Passes uuid, adId and requestId in their positions and leaves the other
                // arguments empty.
                AdArgsValidator.validateTrackingArgs(
                    "", "", uuid, "",
                    "", adId, "",
                    "", requestId
                )
                // Once tracking is reported, the ad container is hidden.
                ViewVisibility.hide(fragment.binding.container)
            }
        }
    }

}
