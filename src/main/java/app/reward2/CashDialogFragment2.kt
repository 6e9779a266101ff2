/*
 * A full-screen, non-cancelable reward dialog that shows a cash amount passed in through its
 * arguments by newInstance. onViewReady first plays a short pulse on a ring view, and when it ends
 * it starts three endlessly looping animations on the confirm button, cash icon and cash view.
 * After two seconds the close button is hidden. Confirming opens a task dialog before this one
 * dismisses itself, and closing just dismisses.
 */
package app.reward2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.loader.AdSlotManager
import app.config2.BaseBindingDialogFragment
import app.loading.binding.CashDialogBinding
import app.text2.StringLookup
import app.util.hideView
import com.app.mobile.ui.core.DialogHelper
import app.window.WindowUtils
import android.os.Bundle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CashDialogFragment2 : BaseBindingDialogFragment<CashDialogBinding>() {
    
    /**
     * Holds the default until onViewReady replaces it with the argument value.
     */
    var cashNum = StringLookup.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CashDialogBinding {
        return CashDialogBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so full-screen mode is reapplied after the dialog returns from the
        // background.
        WindowUtils.setFullScreen(requireActivity(), true)
    }

    override fun getScreenName(): String = StringLookup.decode("", "")

    /**
     * A dim amount of zero and match-parent sizes make the dialog cover the screen without
     * darkening what is behind it.
     */
    override fun getDimAmount(): Float = 0f

    override fun getWidth(): Int = MATCH_PARENT

    override fun getHeight(): Int = MATCH_PARENT

    override fun onViewReady() {
        AdSlotManager.lazy.preloadAdDefaults(2000)

        // Falls back to a default when there are no arguments or when newInstance was given null.
        cashNum = arguments?.getString(StringLookup.decode("", "")) 
            ?: StringLookup.decode("", "")

        setOutsideTouchCancelable(false)
        // With touch-outside and back both disabled, the dialog can only be dismissed through the
        // confirm or close buttons.
        setCancelable(false)

        fun scaleFirstView(animation: ValueAnimator) {
            val scaleValue = animation.animatedValue as Float
            binding.confirmButton.scaleX = scaleValue
            binding.confirmButton.scaleY = scaleValue
        }

        fun scaleSecondView(animation: ValueAnimator) {
            val scaleValue = animation.animatedValue as Float
            binding.cashIcon.scaleX = scaleValue
            binding.cashIcon.scaleY = scaleValue
        }

        fun translateCashView(animation: ValueAnimator) {
            val translationValue = animation.animatedValue as Float
            binding.cashView.translationX = translationValue
            binding.cashView.translationY = translationValue
        }

        fun pulseRingView(animation: ValueAnimator) {
            val alphaValue = animation.animatedValue as Float
            binding.pulseRing.scaleX = alphaValue
            binding.pulseRing.scaleY = alphaValue
            binding.pulseRing.alpha = alphaValue
        }

        val scaleAnimator1 = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation -> scaleFirstView(animation) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // Reversing from 1 to 0 makes the icon shrink to nothing and grow back, one full cycle
        // every 700 ms.
        val scaleAnimator2 = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation -> scaleSecondView(animation) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // The same value is written to X and Y, so the cash view moves diagonally, up to 50 pixels
        // on each axis.
        val translateAnimator = ValueAnimator.ofFloat(50f).apply {
            addUpdateListener { animation -> translateCashView(animation) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // Ring scale and alpha follow one value, so the ring fades in as it grows. The overshoot
        // interpolator carries the scale briefly past 1 before it settles.
        val pulseAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animation -> pulseRingView(animation) }
            interpolator = OvershootInterpolator()
            duration = 300
            // Start the looping animations once the entry pulse finishes
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator1.start()
                    scaleAnimator2.start()
                    translateAnimator.start()
                }
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
            })
        }

        pulseAnimator.start()

        lifecycleScope.launch {
            // The launch is tied to lifecycleScope, so the hide is cancelled if the lifecycle ends
            // within the two seconds.
            delay(2000)
            binding.closeButton.hideView()
        }

        binding.cashAmountText.text = cashNum

        fun onConfirmClick(view: View) {
            val taskDialog = DialogHelper.createTaskFragment(
                StringLookup.decode("", "")
            )
            // The task dialog is shown on the activity's fragment manager, so it does not depend
            // on this dialog, which is dismissed right after.
            taskDialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
            // Allowing state loss keeps the dismiss from throwing if it runs after the activity
            // has saved its state.
            dismissAllowingStateLoss()
        }

        fun onCloseClick(view: View) {
            dismissAllowingStateLoss()
        }

        binding.confirmButton.setOnClickListener { view -> onConfirmClick(view) }
        binding.closeButton.setOnClickListener { view -> onCloseClick(view) }
    }

    companion object {
        fun newInstance(cashNum: String?): CashDialogFragment2 {
            val fragment = CashDialogFragment2()
            val args = Bundle()
            // The amount is stored under the same key that onViewReady reads, so it survives the
            // fragment being recreated.
            args.putString(StringLookup.decode("", ""), cashNum)
            fragment.arguments = args
            return fragment
        }
    }
}
