/*
 * Plays a full-screen promotional card whose entrance is a chain of view animations, then offers a
 * button that loads and shows a rewarded ad. onViewReady starts the first animators directly, and
 * listeners hand control to later ones and to the suspend helpers. Two countdowns press the action
 * button automatically if the user has not already done so. The button's clickable flag is the
 * shared state that stops a second ad request. showAd keeps the loading dialog up until an ad
 * arrives, or dismisses it and re-enables the button.
 */
package ads.interstitial

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import app.analytics.EventReporter
import app.config2.ActivityCallbacks
import app.config2.BindingDialog
import app.loading.binding.PromoBinding
import app.logging.ToastHelper
import app.text2.StringLookup
import app.time.CountdownTimer
import app.time.EventNames
import app.time.ViewUtils
import app.util.StringUtils
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.launch

/**
 * The dialog is built from PromoBinding and is not cancelable once onViewReady has run.
 */
class PromoDialogFragment : BaseVbActivity<PromoBinding>() {
    companion object {
        /**
         * Hands out the private binding and loading dialog so code outside the class can reach
         * them.
         */
        fun bindingOf(fragment: PromoDialogFragment) = fragment.binding
        fun dialogOf(fragment: PromoDialogFragment) = fragment.adDialog
    }

    /**
     * Lazily built, so the MobileUiProvider is only constructed the first time showAd or dialogOf
     * touches it.
     */
    private val adDialog: app.config2.BindingDialog<*> by lazy {
        MobileUiProvider()
    }

    private var startTime = 0L
    /**
     * Multiplier for every animator duration below; at 1 the coin rotation runs 300 × 1 = 300 ms.
     */
    private val durationScale = 1L

    override fun getScreenName(): String = StringLookup.decode("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity(): Int = Gravity.TOP
    /**
     * A dim of 0.9 leaves the content behind the dialog at about a tenth of its brightness.
     */
    override fun getDimAmount(): Float = 0.9f

    override fun createBinding(lf: LayoutInflater, vg: ViewGroup?): PromoBinding {
        return PromoBinding.inflate(lf, vg, false)
    }

    override fun setupViews() {
        lifecycleScope.launch {
            showDialog()
        }
        // Skipped when the fragment is not attached, because activity is then null.
        activity?.let {
            DialogHelper.showMainDialog(it)
        }
        dismissAllowingStateLoss()
    }

    override fun onViewReady() {
        // Both flags are cleared so that neither the back key nor a touch outside the dialog can
        // close it.
        outsideTouchCancelable = false
        isCancelable = false

        val vcAnimator = ObjectAnimator.ofFloat(
            binding.backgroundView,
            StringLookup.decode("", ""), 0f, 1f
        ).apply {
            duration = 250 * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(a: Animator) {
                    // Records when the entrance starts, and the animation view plays at the same
                    // moment.
                    startTime = System.currentTimeMillis()
                    binding.animationView.playAnimation()
                }
                override fun onAnimationEnd(a: Animator) {}
                override fun onAnimationCancel(a: Animator) {}
                override fun onAnimationRepeat(a: Animator) {}
            })
        }

        val coinBgAnimator = ObjectAnimator.ofFloat(
            binding.coinView,
            StringLookup.decode("", ""), 0.15f, 1f
        ).apply {
            duration = 150 * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(a: Animator) {
                    // The coin is made visible only when its own animator starts, so it does not
                    // show at full size beforehand.
                    ViewUtils.visible(binding.coinView)
                }
                override fun onAnimationEnd(a: Animator) {}
                override fun onAnimationCancel(a: Animator) {}
                override fun onAnimationRepeat(a: Animator) {}
            })
        }

        val coinRotate = ObjectAnimator.ofFloat(
            binding.coinView,
            StringLookup.decode("", ""), 0f, 360f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 300 * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(a: Animator) {
                    // hideAfterDelay is a suspend function, so it is launched in lifecycleScope
                    // rather than called from the listener.
                    lifecycleScope.launch {
                        hideAfterDelay()
                    }
                }
                override fun onAnimationEnd(a: Animator) {}
                override fun onAnimationCancel(a: Animator) {}
                override fun onAnimationRepeat(a: Animator) {}
            })
        }

        // bounce1 and bounce2 form a pair, and so do bounce3/4, bounce5/6 and bounce7/8; each pair
        // animates the card with the same range and duration. Each pair starts from the value
        // where the previous pair ends, so the card goes 0.15 → 1.1 → 0.95 → 1.02 → 1 over 300 +
        // 230 + 150 + 190 = 870 ms.
        val bounce1 = ObjectAnimator.ofFloat(
            binding.cardLayout,
            StringLookup.decode("", ""), 0.15f, 1.1f
        ).apply { duration = 300 * durationScale }

        val bounce2 = ObjectAnimator.ofFloat(
            binding.cardLayout,
            StringLookup.decode("", ""), 0.15f, 1.1f
        ).apply { duration = 300 * durationScale }

        val bounce3 = ObjectAnimator.ofFloat(
            binding.cardLayout,
            StringLookup.decode("", ""), 1.1f, 0.95f
        ).apply { duration = 230 * durationScale }

        val bounce4 = ObjectAnimator.ofFloat(
            binding.cardLayout,
            StringLookup.decode("", ""), 1.1f, 0.95f
        ).apply { duration = 230 * durationScale }

        val bounce5 = ObjectAnimator.ofFloat(
            binding.cardLayout,
            StringLookup.decode("", ""), 0.95f, 1.02f
        ).apply { duration = 150 * durationScale }

        val bounce6 = ObjectAnimator.ofFloat(
            binding.cardLayout,
            StringLookup.decode("", ""), 0.95f, 1.02f
        ).apply { duration = 150 * durationScale }

        val ringAnim = ObjectAnimator.ofFloat(
            binding.ringView,
            StringLookup.decode("", ""), 0.15f, 1f
        ).apply {
            duration = 150 * durationScale
        }

        val bounce7 = ObjectAnimator.ofFloat(
            binding.cardLayout,
            StringLookup.decode("", ""), 1.02f, 1f
        ).apply { duration = 190 * durationScale }

        val bounce8 = ObjectAnimator.ofFloat(
            binding.cardLayout,
            StringLookup.decode("", ""), 1.02f, 1f
        ).apply { duration = 190 * durationScale }

        // Moves the hint view from 0 to the negative of the promo_slide_offset dimension, with
        // deceleration.
        val contentSlide = ObjectAnimator.ofFloat(
            binding.hintView,
            StringLookup.decode("", ""), 0f,
            -resources.getDimension(R.dimen.promo_slide_offset)
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 150 * durationScale
        }

        val contentFadeOut = ObjectAnimator.ofFloat(
            binding.hintView,
            StringLookup.decode("", ""), 1f, 0f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 150 * durationScale
        }

        // Makes the close view visible at its start so that it fades in from 0.15 rather than
        // appearing at full value.
        val closeFade = ObjectAnimator.ofFloat(
            binding.closeView,
            StringLookup.decode("", ""), 0.15f, 1f
        ).apply {
            duration = 230 * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(a: Animator) {
                    ViewUtils.visible(binding.closeView)
                }
                override fun onAnimationEnd(a: Animator) {}
                override fun onAnimationCancel(a: Animator) {}
                override fun onAnimationRepeat(a: Animator) {}
            })
        }

        // Chain animations
        bounce2.addListener(PullAnimEndListener(bounce3, bounce4))
        // bounce4 and bounce2 are the listener-carrying members of their pairs; their partners
        // bounce3 and bounce1 have no listeners.
        bounce4.addListener(AlphaAnimEndListener(bounce5, bounce6))

        // The ring appears and grows over 150 ms, the same span as bounce6, so the two run
        // together.
        bounce6.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(a: Animator) {}
            override fun onAnimationCancel(a: Animator) {}
            override fun onAnimationRepeat(a: Animator) {}
            override fun onAnimationStart(a: Animator) {
                ViewUtils.visible(binding.ringView)
                ringAnim.start()
            }
        })

        // bounce6 carries two listeners: the ring starter above and this one, which receives the
        // last pair.
        bounce6.addListener(BottomAnimEndListener(bounce7, bounce8))

        binding.effectView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(a: Animator) {}
            override fun onAnimationEnd(a: Animator) {
                // gone rather than invisible, so the finished effect view gives up its layout
                // space.
                ViewUtils.gone(binding.effectView)
            }
            override fun onAnimationCancel(a: Animator) {}
            override fun onAnimationRepeat(a: Animator) {}
        })

        bounce8.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(a: Animator) {
                lifecycleScope.launch {
                    // The slide, fade-out and close fade are built here but only run through
                    // runOpenAnimation, after the card has settled.
                    runOpenAnimation(contentSlide, contentFadeOut, closeFade)
                }
            }
            override fun onAnimationStart(a: Animator) {}
            override fun onAnimationCancel(a: Animator) {}
            override fun onAnimationRepeat(a: Animator) {}
        })

        // Start animations
        vcAnimator.start()
        // Only these five animators are started directly; every later one depends on the listeners
        // above.
        coinBgAnimator.start()
        coinRotate.start()
        bounce1.start()
        bounce2.start()

        val appInfo = ActivityCallbacks
        // Floating-point division, so 1000 coins over 10 USD gives 100.0. A zero USD amount yields
        // Infinity or NaN and no exception.
        val vcPerUsd = appInfo.effectiveLimits.virtualCoins.toFloat() / appInfo.effectiveLimits.usdAmount
        binding.rateText.text = vcPerUsd.toString()

        // Countdown timer
        val countdown = CountdownTimer
        // Short countdown: the first lambda writes each remaining value into countdownText, and
        // the trailing block presses the button.
        countdown.start(7, lifecycleScope, { remaining ->
            binding.countdownText.text = "$remaining${StringLookup.decode("", "")}"
        }) {
            // The isClickable check means the automatic press does nothing once the user, or the
            // other countdown, has already started an ad request.
            if (binding.actionButton.isClickable) binding.actionButton.performClick()
        }

        countdown.start(60, lifecycleScope, { remaining ->
            val seconds = if (remaining < 10) StringUtils.concat("0", remaining) else "$remaining"
            binding.timerText.text = "${StringLookup.decode("", "")}$seconds${StringLookup.decode("", "")}"
        }) {
            if (binding.actionButton.isClickable) binding.actionButton.performClick()
        }

        binding.actionButton.setOnClickListener { view ->
            view.isClickable = false
            showAd()
        }
    }

    private fun showAd() {
        // The loading dialog stays up while the request runs. It is dismissed here only on the
        // no-ad path.
        adDialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
        // invisible keeps the guide view's layout space, so the card does not shift.
        ViewUtils.invisible(binding.guideView)

        EventReporter.logStart(StringLookup.decode("", ""))

        val adManager = AdManager2.getInstance()
        // The numeric arguments are passed as they stand. The request is tied to lifecycleScope,
        // which owns its lifetime.
        adManager.requestAds(2001, 0, 0, object : AdLoadListener {
            override fun onAdLoaded(ad: FlyweightAd) {
                EventReporter.logFinish(StringLookup.decode("", ""))
                // Once one ad has loaded, another placement is preloaded before the loaded ad is
                // shown.
                AdManager2.getInstance().preloadAd(1022, 0, 0)
                lifecycleScope.launch {
                    // showFlyweight is a suspend function, so it runs in a coroutine and receives
                    // this fragment.
                    showFlyweight(ad, this@PromoDialogFragment)
                }
            }

            override fun onNoAd() {
                adDialog.dismissAllowingStateLoss()
                ToastHelper.show("", "", EventNames)
                // Re-enabling the button lets the user, or a countdown that has not yet finished,
                // try again.
                binding.actionButton.isClickable = true
            }
        }, lifecycleScope)
    }
}
