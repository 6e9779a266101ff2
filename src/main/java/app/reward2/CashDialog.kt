/*
 * Shows a full-screen, non-cancelable reward dialog that displays the user's nickname and an
 * elapsed-time text, then plays a chained entrance animation. The text fades in, then the title
 * scales down while fading in, then the icon pulses once. After a 300 ms pause the button fades in
 * and starts an endless pulse. The button's click closes the dialog, then either schedules
 * calendar events or asks for calendar permission and logs an analytics event.
 */
package app.reward2

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.config2.ActivityCallbacks
import app.loading.binding.CashDialogBinding
import app.store2.TimeSource
import app.text2.StringLookup
import app.time.ViewUtils
import app.user.UserStore
import app.window.WindowUtils
import calendar.events.CalendarReminders
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CashDialog : ActivityCallbacks<CashDialogBinding>() {

    companion object {
        /**
         * Builds the dialog with cashNum stored in its arguments; onViewReady reads it back with
         * the same StringLookup key, so the two keys must stay in sync.
         */
        fun newInstance(cashNum: String?): CashDialog {
            return CashDialog().apply {
                arguments = Bundle().apply {
                    putString(StringLookup.decode("", ""), cashNum)
                }
            }
        }
    }

    /**
     * Width and height both use MATCH_PARENT, so the dialog fills the window, and a dimAmount of
     * 0.9 darkens most of what lies behind it.
     */
    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val dimAmount: Float
        get() = 0.9f

    override val screenName: String
        get() = StringLookup.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CashDialogBinding.inflate(inflater, container, false)

    /**
     * Holds the argument from newInstance. onViewReady replaces it, falling back to the decoded
     * default when the arguments or the key are missing.
     */
    var cashNum: String = StringLookup.decode("", "")

    override fun onViewReady() {
        // Asks AdSlotManager to preload an ad as soon as the view is ready, before any animation
        // runs.
        AdSlotManager.get().preloadAd(2000)
        cashNum = arguments?.getString(StringLookup.decode("", "")) ?: StringLookup.decode("", "")
        // With both of these set, back presses and outside touches do not close the dialog, so in
        // this class only the button's click dismisses it.
        setOutsideTouchCancelable(false)
        this@CashDialog.isCancelable = false
        binding.nickname.text = UserStore.getUserInfo()?.nickname
        binding.subtitle.text = getString(R.string.A836dddddA9)

        binding.elapsedText.text = TimeSource.elapsedText()
        // Runs the button's endless pulse. The scale goes 1 to 0.9 and back, with each leg taking
        // 350 ms because REVERSE mode replays the animation backwards. It is started only from
        // btnAlphaAnim's end callback.
        val btnAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.button.scaleX = value
                binding.button.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        // Fades the button from half to full opacity in 60 ms, using the default interpolator,
        // then hands off to btnAnimator.
        val btnAlphaAnim = ValueAnimator.ofFloat(0.5f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.button.alpha = value
            }
            duration = 60
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    btnAnimator.start()
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }
        // Pulses the icon once, going 1 to 0.8 and back to 1 over 240 ms.
        val iconAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.icon.scaleX = value
                binding.icon.scaleY = value
            }
            interpolator = LinearInterpolator()
            duration = 240
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Uses lifecycleScope, so the 300 ms wait and the button fade-in are cancelled
                    // if the dialog's lifecycle ends first.
                    lifecycleScope.launch {
                        delay(300)
                        ViewUtils.hideView(binding.button)
                        btnAlphaAnim.start()
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }


        // Shrinks the title from three times its size to normal over 240 ms. When it ends, the
        // icon pulse starts.
        val titleAnimator = ValueAnimator.ofFloat(3f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.title.scaleX = value
                binding.title.scaleY = value
            }
            interpolator = LinearInterpolator()
            duration = 240
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    iconAnimator.start()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }

        val titleAlphaAnimator = ValueAnimator.ofFloat(0.1f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.title.alpha = value
            }
            interpolator = LinearInterpolator()
            duration = 240
        }
        val textAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.text.alpha = value
            }
            interpolator = LinearInterpolator()
            duration = 210
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                // Starts the title's scale and fade animations together, so both run over the same
                // 240 ms.
                override fun onAnimationEnd(p0: Animator) {
                    titleAnimator.start()
                    titleAlphaAnimator.start()
                    ViewUtils.hideView(binding.title)
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }
        // Starts the chain: text 210 ms, then title 240 ms, then icon 240 ms, then a 300 ms delay,
        // then the button fade 60 ms. That puts the start of the button pulse about 1050 ms after
        // the view is ready.
        textAnimator.start()

        // Dismisses the dialog first, then acts on calendar access using the host activity.
        binding.button.setOnClickListener {
            dismissAllowingStateLoss()
            if (CalendarReminders.checkAccess(activity)) {
                // Runs on GlobalScope with the IO dispatcher, so scheduling is not tied to the
                // dialog's lifecycle, which has just been dismissed.
                GlobalScope.launch(Dispatchers.IO) {
                    CalendarReminders.scheduleEvents(activity, true)
                }
            } else {
                CalendarReminders.requestPermissions(activity)
                Analytics.sendEvent(StringLookup.decode("", ""))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies full-screen mode on every resume, such as after returning from the permission
        // prompt.
        WindowUtils.setFullScreen(requireActivity(), true)
    }
}
