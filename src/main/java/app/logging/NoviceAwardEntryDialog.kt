/*
 * Shows a full-screen, undimmed dialog that can't be cancelled and whose only exit is the award
 * button. When the view is ready it scales the button in. Once that animation ends it starts an
 * endless animation on the icon. A tap reports an event, adds a NoviceAwardDialog through the
 * activity's fragment manager and dismisses this dialog.
 */
package app.logging

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.analytics.EventReporter
import app.config2.BaseBindingDialogFragment
import app.databinding.NoviceAwardBinding
import app.text2.StringLookup
import app.window.WindowUtils
import com.mob.ui.noviceaward.NoviceAwardDialog

class NoviceAwardEntryDialog : BaseBindingDialogFragment<NoviceAwardBinding>() {
    override fun getScreenName(): String =
        StringLookup.decode(
            "",
            ""
        )

    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewReady() {
        WindowUtils.updateSystemBars(requireActivity(), false)
        // Blocking both outside taps and back leaves the button as the only way out.
        setOutsideTouchCancelable(false)
        setCancelable(false)
        // 按钮缩放弹出动画
        val animator = ValueAnimator.ofFloat(0.2f, 1f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.awardButton.scaleX = value
            binding.awardButton.scaleY = value
        }
        // Tension 1.3 lets the scale pass 1 briefly before settling at 1, after starting at 0.2.
        animator.interpolator = OvershootInterpolator(1.3f)
        animator.duration = 400L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            // The icon animation starts only on end. A cancelled button animation still reaches
            // onAnimationEnd, so it starts then too.
            override fun onAnimationEnd(animation: Animator) {
                // Animates the icon property named by the decoded string to 360. Each 7000 ms
                // cycle runs at constant speed, and RESTART jumps back to the start value on every
                // repeat.
                ObjectAnimator.ofFloat(
                    binding.icon,
                    StringLookup.decode(
                        "",
                        ""
                    ),
                    360f
                ).apply {
                    duration = 7000
                    interpolator = LinearInterpolator()
                    repeatMode = ObjectAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    start()
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animator.start()
        binding.awardButton.setOnClickListener {
            EventReporter.sendEvent(
                StringLookup.decode(
                    "",
                    ""
                )
            )
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state. The cost is that it may be missing after a restore.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(NoviceAwardDialog(), StringLookup.decode("", ""))
                .commitAllowingStateLoss()
            // Dismissed only after the next dialog is queued, so one tap hands over to the next
            // dialog.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NoviceAwardBinding = NoviceAwardBinding.inflate(inflater, container, false)
}
