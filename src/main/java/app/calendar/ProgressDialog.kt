/*
 * Shows a dialog whose progress bar and value text animate from zero toward a share of 10000 read
 * from config, with confirm reporting an event and running a caller-supplied callback. The
 * configured total is read once at construction. onViewReady sizes the text's travel from the
 * screen width, wires both buttons, writes the remaining amount and then starts both animators
 * together.
 */
package app.calendar

import display.DisplayUtils
import cache.CacheManager
import app.analytics.Analytics
import app.config2.ActivityCallbacks
import app.loading.binding.RewardDialogBinding
import app.text2.StringLookup
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Dialog that animates a progress bar and a text offset up to the configured value and
 * offers cancel and confirm actions. Confirming reports an event and runs [onConfirm].
 */
class ProgressDialog : ActivityCallbacks<RewardDialogBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): ProgressDialog = ProgressDialog()
    }

    /**
     * Read when the dialog object is constructed; 7990 is used when the config holds no value.
     */
    private val totalDuration: Long =
        CacheManager.crosswordConfigFlow().getLong(StringLookup.decode("", ""), 7990)
    /**
     * With the default 7990 this is 2010, the amount formatted into valueText.
     */
    private val remainingDuration = 10000L - totalDuration

    /**
     * Defaults to a no-op, so a caller must assign it before the user confirms for anything to
     * happen.
     */
    var onConfirm: () -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding =
        RewardDialogBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        context?.let {
            // 70% of the screen width is the full travel of the text animation; without a context
            // the initial 50 remains.
            progressScale = DisplayUtils.screenWidth(it) * 0.7f
        }
        binding.apply {
            cancelButton.setOnClickListener(::onCancelClick)
            confirmButton.setOnClickListener(::onConfirmClick)

            valueText.text = String.format(
                StringLookup.decode("", ""),
                TrialTracker.SHARED.formatMoney(remainingDuration)
            )

            startAnimations()
        }
    }

    private fun startAnimations() {
        // A zero total skips both animators, leaving the bar and text at their start.
        if (totalDuration == 0L) return

        // Integer division turns the total into a percentage, so 7990 becomes 79 and the remainder
        // is dropped.
        val value = (totalDuration / 100).toInt()

        val progressAnimator = ValueAnimator.ofInt(0, value).apply {
            duration = 800L
            addUpdateListener(::updateProgress)
        }

        // Moves valueText along the named property from 0 to progressScale times the percentage;
        // on a 1000-pixel-wide screen that is 700 × 79 × 0.01 = 553.
        val percentAnimator = ObjectAnimator.ofFloat(
            binding.valueText,
            StringLookup.decode("", ""),
            0f,
            progressScale * value * 0.01f
        ).apply {
            duration = 800L
            addUpdateListener(::ignoreUpdate)
        }

        AnimatorSet().run {
            playTogether(progressAnimator, percentAnimator)
            start()
        }
    }

    /**
     * Each animated integer goes straight into the bar, so the bar's maximum decides how full 79
     * looks.
     */
    private fun updateProgress(animator: ValueAnimator) {
        binding.apply {
            progressBar.progress = animator.animatedValue as Int
        }
    }

    private fun ignoreUpdate(animator: ValueAnimator) {}

    private var progressScale = 50f

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        Analytics.sendEvent(StringLookup.decode("", ""))
        // The callback runs before dismiss, while the dialog is still showing.
        onConfirm.invoke()
        dismiss()
    }

    override fun getScreenName(): String = StringLookup.decode("", "")
}
