/*
 * Shows a full-screen, non-cancelable dialog with a cash amount passed in through its arguments,
 * and pops the content in with an animation. newInstance stores the amount in a Bundle, and
 * onViewReady reads it back, preloads an ad and wires the confirm button. Confirming dismisses the
 * dialog. It then schedules calendar events on the IO dispatcher if access is granted, or requests
 * permissions and tracks an event if not. While the dialog is resumed, the screen is kept on.
 */
package app.reward2

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import app.ads.loader.AdManager2
import app.analytics.Analytics
import app.config2.ActivityCallbacks
import app.loading.binding.DialogCashBinding
import app.text2.StringLookup
import app.window.WindowUtils
import calendar.events.CalendarEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CashDialogFragment : ActivityCallbacks<DialogCashBinding>() {

    /**
     * This default shows only until onViewReady replaces it with the argument or the fallback.
     */
    private var cashNum: String = StringLookup.lookup("", "")

    override fun getScreenName(): String {
        return StringLookup.lookup("", "")
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewReady() {

        AdManager2.lazyInstance
            .preloadAd(2000)

        // The key must match the one newInstance writes. A missing bundle, a missing key or a
        // stored null all yield the fallback string.
        cashNum = arguments
            ?.getString(
                StringLookup.lookup("", "")
            )
            ?: StringLookup.lookup("", "")

        binding.amountText.text = cashNum

        // With touches outside and the back key both ignored, the dialog stays open until the
        // confirm button dismisses it.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        val scaleAnimator =
            ValueAnimator.ofFloat(1.0f, 0.9f).apply {

                addUpdateListener {
                    applyPulseScale(it)
                }

                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

        // The content grows from 30% to full size over 300 ms. OvershootInterpolator pushes the
        // value briefly past 1.0 before it settles.
        ValueAnimator.ofFloat(0.3f, 1.0f).apply {

            addUpdateListener {
                applyFadeScale(it)
            }

            interpolator = OvershootInterpolator()

            duration = 300L

            start()
        }

        binding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun applyPulseScale(animation: ValueAnimator) {

        val value = animation.animatedValue as Float

        binding.confirmButton.scaleX = value
        binding.confirmButton.scaleY = value
    }

    /**
     * One value drives scale and alpha together, so a value of 0.65 gives 65% size at 65% opacity.
     */
    private fun applyFadeScale(animation: ValueAnimator) {

        val value = animation.animatedValue as Float

        binding.content.scaleX = value
        binding.content.scaleY = value
        binding.content.alpha = value
    }

    private fun onConfirmClick(view: View) {

        // Dismissal comes first, so the dialog closes whichever calendar branch runs.
        dismissAllowingStateLoss()

        val reminders = CalendarEvents.CalendarReminders.instance

        if (reminders.checkAccess(activity)) {

            // Scheduling runs off the main thread. Because it is launched in GlobalScope, it is
            // not tied to this fragment's lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                CalendarEvents.CalendarReminders.instance
                    .scheduleEvents(activity, true)
            }

        } else {

            // No scheduling happens in this branch. The click only requests permissions and
            // records the event.
            reminders.requestPermissions(activity)

            Analytics.EventReporter.trackEvent(
                StringLookup.lookup("", "")
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // This is reapplied on every resume so the screen stays on while the dialog is in front.
        WindowUtils.setKeepScreenOn(
            requireActivity(),
            true
        )
    }

    companion object {

        /**
         * cashNum may be null. In that case onViewReady shows the fallback text.
         */
        fun newInstance(cashNum: String?): CashDialogFragment {

            val fragment = CashDialogFragment()

            val bundle = Bundle()

            bundle.putString(
                StringLookup.lookup("", ""),
                cashNum
            )

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCashBinding {
        // The attach flag is false because the fragment framework adds the returned root view to
        // the container itself.
        return DialogCashBinding.inflate(inflater, container, false)
    }
}
