/*
 * Shows a full-screen, undimmed dialog that cannot be cancelled by outside touches or by the
 * dialog's cancel handling, and only closes through its two buttons. onViewReady starts the entry
 * animation on the animation layer, and AnimatorChainListener then starts the hand press animation
 * and preloads an ad. The confirm path sends an analytics event before dismissing, while the
 * dismiss path only dismisses.
 */
package app.reward2

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import app.ads.loader.AdManager2.AdSlotManager
import app.analytics.Analytics
import app.config2.ActivityCallbacks.BaseBindingDialog
import app.loading.binding.PromoDialogBinding
import app.text2.StringLookup
import ui.animation.Animations

class PromoDialog : BaseBindingDialog<PromoDialogBinding>() {
    override fun getDimAmount(): Float {
        return 0f
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(
            promoDialog: PromoDialog,
            v: View,
        ) {
            Analytics.sendDefaultEvent(StringLookup.lookup("", ""))
            // Dismissing with state loss allowed avoids an exception if the host state was already
            // saved.
            promoDialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onDismissClick(
            promoDialog: PromoDialog,
            v: View,
        ) {
            promoDialog.dismissAllowingStateLoss()
        }
    }

    override fun onViewReady() {
        // Outside touches and the cancelable flag are separate settings, so both are turned off.
        setOutsideTouchCancelable(false)
        isCancelable = false
        startEntryAnimation()
        binding.confirmButton.setOnClickListener { onConfirmClick(this, it) }
        binding.dismissButton.setOnClickListener { onDismissClick(this, it) }
    }

    fun startEntryAnimation() {
        val pressAnimator = Animations.createPressAnimator(binding.handImage)
        val dialogAnimator = Animations.createDialogShowAnimator(binding.animationLayer)
        // The press animation waits for the show animation; Android also calls onAnimationEnd
        // after a cancel, so it starts then too.
        dialogAnimator.addListener(AnimatorChainListener(pressAnimator))
        dialogAnimator.start()
    }

    /**
     * 动画监听器，用于链式动画
     */
    class AnimatorChainListener(private val pressAnimator: Animator) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            pressAnimator.start()
            // This runs on every end callback, including one that follows a cancel.
            AdSlotManager.lazyInstance.preloadAd(1020)
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    override val screenName: String
        get() = StringLookup.lookup("", "")

    /**
     * MATCH_PARENT for both height and width makes the dialog window fill the screen.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PromoDialogBinding {
        // Passing false inflates against the container for layout params without attaching the
        // view to it.
        return PromoDialogBinding.inflate(inflater, container, false)
    }
}
