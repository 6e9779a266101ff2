/*
 * Shows a full-screen, undimmed dialog with the user's stamp progress toward five and two buttons
 * that both close it. A short glow pop-in plays first, and only when it ends do the endless image
 * bob and close-button pulse start. All three animators are kept so that onDestroyView can stop
 * them.
 */
package app.wallet.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.base.BindingDialog
import app.loading.binding.WithdrawDialogBinding
import app.reward2.WalletManager
import app.text2.StringLookup

class WithdrawDialog : BindingDialog<WithdrawDialogBinding>() {
    override fun getScreenName() = StringLookup.decode("", "")
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() =  ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount() = 0f

    /**
     * Kept so that no update listener writes to the binding after the view is destroyed.
     */
    private var animators: List<ValueAnimator> = emptyList()

    override fun onViewReady() {
        // Bobs the image between -10 and +10 pixels, taking 700 ms each way and reversing forever.
        val anim1 = ValueAnimator.ofFloat(-10f, 10f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            duration = 700
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.floatingImage.translationY = value
            }
        }
        // No duration or interpolator is set, so the pulse uses ValueAnimator's defaults of 300 ms
        // with accelerate-decelerate easing.
        val anim2 = ValueAnimator.ofFloat(1f, 0.9f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.closeButton.scaleX = value
                binding.closeButton.scaleY = value
            }
        }
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            interpolator = OvershootInterpolator()
            duration = 300
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.glowView.scaleX = value
                binding.glowView.scaleY = value
                binding.glowView.alpha = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after cancel(), so cancelling the intro
                    // starts these two loops as well.
                    anim2.start()
                    anim1.start()
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.also { animators = listOf(it, anim2, anim1) }.start()
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.doneButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val currentStampCount = WalletManager.getStampCount()
        // Integer percent of five stamps: 3 stamps give 60, and counts above 5 give values over
        // 100.
        val progress = currentStampCount * 100 / 5
        binding.progressBar.progress = progress
        binding.maxText.text = "/5"
        binding.countText.text = currentStampCount.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including while the intro is still playing.
        animators.forEach { it.cancel() }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        WithdrawDialogBinding.inflate(inflater, parent, false)

}
