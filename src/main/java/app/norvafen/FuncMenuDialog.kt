/*
 * Shows a full-screen, undimmed dialog that plays an animation once and closes itself when the
 * animation ends. onViewReady offsets the animation view below the status bar, loads the animation
 * and its image assets, and starts playback. The end listener then dismisses the dialog. onResume
 * makes the status bar transparent on every resume.
 */
package app.norvafen

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config2.BaseBindingDialog
import app.databinding.FuncMenuDialogBinding
import app.text2.StringLookup
import app.window.WindowUtils
import com.app.mobile.ui.core.R

class FuncMenuDialog : BaseBindingDialog<FuncMenuDialogBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FuncMenuDialogBinding {
        return FuncMenuDialogBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringLookup.lookup("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Zero dim leaves the content behind the dialog at full brightness.
     */
    override fun getDimAmount(): Float = 0f

    override fun onViewReady() {
        // The cast needs FrameLayout params on this view; the margin adds status-bar height to the
        // dimension and truncates the sum to Int.
        val layoutParams = binding.animationView.layoutParams
        // Push the animation below the status bar
        (layoutParams as FrameLayout.LayoutParams).setMargins(0, (WindowUtils.getStatusBarHeight(requireContext()) + resources.getDimension(R.dimen.animation_margin_top)).toInt(), 0, 0)

        binding.animationView.setAnimation(StringLookup.lookup("", ""))
        binding.animationView.setImageAssetsFolder(StringLookup.lookup("", ""))
        // With no repeats onAnimationEnd fires after one pass, which is what closes the dialog.
        binding.animationView.repeatCount = 0

        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Allowing state loss lets the dismiss go through even if the animation ends after
                // the host's state was saved.
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        binding.animationView.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.setTransparentStatus(requireActivity(), true)
    }
}
