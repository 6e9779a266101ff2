/*
 * Each time its view is ready, shows the points for the stored showing count, adds them to a
 * running total and shows what remains below 10000. It then plays an animation until the done
 * button reports an event and closes the dialog. The count is read and bumped in config before
 * anything is shown, so the next showing moves to the next tier. onPause pauses the animation.
 */
package app.calendar

import cache.CacheManager
import app.analytics.Analytics
import app.config2.ActivityCallbacks
import app.loading.binding.TimeDialogBinding
import app.text2.StringLookup
import com.app.mobile.ui.core.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Dialog showing the points for the current showing count, the accumulated total and
 * what is left up to 10000. Each showing increments the stored count.
 */
class TimeDialog : ActivityCallbacks<TimeDialogBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): TimeDialog = TimeDialog()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TimeDialogBinding =
        TimeDialogBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        binding.apply {
            // Defaults to 1, so the first showing uses tier 1 and stores 2.
            val shownCount = CacheManager.crosswordConfigFlow()
                .getInt(StringLookup.decode("", ""), 1)
            val tier = shownCount

            // Multiplying by 1L widens the Int points to Long for formatting and for the running
            // total.
            val spentDuration = TrialTracker.SHARED.pointsFor(tier) * 1L
            val newCount = shownCount + 1
            // Saved before the texts are built, so the next showing reads the next tier however
            // this one ends.
            CacheManager.crosswordConfigFlow()
                .putInt(StringLookup.decode("", ""), newCount)

            val spentValue = TrialTracker.SHARED.formatMoney(spentDuration)
            val spentLabel = String.format(
                StringLookup.decode("", ""),
                spentValue
            )
            // Colors the formatted amount inside the label with the spent highlight color.
            spentText.text = TrialTracker.SHARED.highlightText(
                requireContext(), R.color.spent_highlight, spentLabel,
                spentValue
            )

            // The value returned after adding this showing's points is what the dialog shows as
            // the total and subtracts from 10000.
            val accumulated = spentDuration.let { delta ->
                TrialTracker.SHARED.addAccumulated(delta)
            }
            accumulatedText.text = TrialTracker.SHARED.formatMoney(accumulated)

            // For example, a total of 2500 leaves 7500; a total above 10000 gives a negative
            // amount.
            val remainingValue = TrialTracker.SHARED.formatMoney(10000L - accumulated)
            val remaining = String.format(
                StringLookup.decode("", ""),
                remainingValue
            )
            remainingText.text = TrialTracker.SHARED.highlightText(
                requireContext(), R.color.remaining_highlight, remaining,
                remainingValue
            )

            animationView.setAnimation(StringLookup.decode("", ""))
            animationView.setImageAssetsFolder(StringLookup.decode("", ""))
            animationView.playAnimation()
            doneButton.setOnClickListener(::onDoneClick)
        }
    }

    private fun onDoneClick(v: View) {
        Analytics.sendEvent(StringLookup.decode("", ""))
        dismiss()
    }

    override fun getScreenName(): String = StringLookup.decode("", "")

    override fun onPause() {
        super.onPause()
        // Stops the animation started in onViewReady while the dialog is not in the foreground.
        binding.animationView.pauseAnimation()
    }
}
