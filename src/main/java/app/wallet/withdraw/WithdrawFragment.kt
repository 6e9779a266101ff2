/*
 * Shows a full-screen, undimmed dialog that offers a withdrawal of one wallet item, and only
 * allows it after login and a watched ad. The item reaches the fragment as a JSON string in its
 * arguments: newInstance writes it and onViewReady reads it back. onViewReady also subscribes to
 * auth results, plays an entrance animation that chains into three looping ones, and wires the
 * buttons. A logged-in tap opens an AnimatedDialog whose dismissListener requests an ad, and
 * WalletManager.withdrawItem runs only after that ad reports tracking. A logged-out tap starts
 * login instead, sometimes through an EmpowerFragment consent step first.
 */
package app.wallet.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.ad.error.ApiError
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.api.validateTrackingArgs
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import app.analytics.Analytics
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.config2.BaseDialogFragment
import app.di.EventBus
import app.di.ServiceLocator
import app.loading.binding.WithdrawBinding
import app.logging.logToast
import app.reward2.AnimatedDialog
import app.reward2.EmpowerFragment
import app.reward2.WalletManager
import app.reward2.WithdrawCallback
import app.reward2.WithdrawErrorCode
import app.reward2.WithdrawItem
import app.reward2.fromJson
import app.reward2.toJson
import app.ralvito.RalviToManager
import app.text2.Lookup
import app.time.ToastHelper
import app.time.roundDouble
import DallaRex.DialogCallbacks
import app.user.UserSession
import com.app.mobile.ui.core.createAmountDialog
import com.app.mobile.ui.core.getAccessToken
import kotlinx.coroutines.Dispatchers

class WithdrawFragment : BaseDialogFragment<WithdrawBinding>(), DialogCallbacks {
    /**
     * Set from the arguments in onViewReady and null before that. It must be non-null by the time
     * an ad is tracked, because the withdrawal call unwraps it with !!.
     */
    private var walletItem: WithdrawItem? = null

    companion object {
        /**
         * Serializes the item with toJson and stores its string form under a Lookup key.
         * onViewReady reads it back with its own Lookup call, so the two keys must match or the
         * item is not recovered.
         */
        fun newInstance(walletItemData: WithdrawItem): WithdrawFragment {
            val fragment = WithdrawFragment()
            val args = Bundle()
            args.putString(
                Lookup.lookup("", ""),
                toJson(walletItemData).toString()
            )
            fragment.arguments = args
            return fragment
        }

        /**
         * Alias that returns exactly what newInstance builds.
         */
        fun create(walletItemData: WithdrawItem) = newInstance(walletItemData)
    }

    /**
     * Both DialogCallbacks confirm and cancel report a cancel to the host, and cancel also shows a
     * toast. onSkip and onDismiss2 do nothing.
     */
    override fun onConfirm() {
        callHostCancel()
    }

    override fun onCancel() {
        callHostCancel()
        logToast("", "", ToastHelper)
    }

    override fun onSkip() {

    }

    override fun onDismiss2() {

    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): WithdrawBinding {
        val binding = WithdrawBinding.inflate(inflater, parent, false)

        return binding
    }

    override fun getScreenName(): String {
        return Lookup.lookup("", "")
    }

    /**
     * A dim amount of 0 together with MATCH_PARENT width and height makes the dialog cover the
     * whole screen without darkening what lies behind it.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Holds the four animators started in onViewReady so onDestroyView can cancel them. The three
     * infinite ones would otherwise keep writing to views of a destroyed binding.
     */
    private var animators: List<ValueAnimator> = emptyList()

    override fun onDestroyView() {
        super.onDestroyView()
        animators.forEach { it.cancel() }
    }

    override fun onViewReady() {
        val args = arguments
        val walletItemDataJson = args?.getString(Lookup.lookup("", ""))
        this.walletItem = fromJson(walletItemDataJson)

        // Subscribes to AuthResult events, tied to this fragment's lifecycle at the CREATED state
        // and delivered on the main dispatcher. Login results started from the withdraw button
        // come back through here. Each result is skipped if the fragment has no activity, and
        // otherwise passed on with the activity cast to BaseDialogActivity, so the host must be
        // one.
        ServiceLocator.get(EventBus::class.java).subscribe(
            this@WithdrawFragment,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { authResult: AuthResult ->
            val activity = activity
            if (activity != null) {
                WeChatLoginHelper.handleAuthResult(
                    activity as BaseDialogActivity,
                    authResult,
                    this@WithdrawFragment
                )
            }
        }
        // Pulses the withdraw button from 1.0 to 0.9 and back forever. No duration or interpolator
        // is set, so it uses the ValueAnimator defaults of 300 ms with accelerate-decelerate
        // easing.
        val scaleAnimation = ValueAnimator.ofFloat(1.0f, 0.9f)
        scaleAnimation.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.withdrawButton.setScaleX(value)
            binding.withdrawButton.setScaleY(value)
        }
        scaleAnimation.repeatMode = ValueAnimator.REVERSE
        scaleAnimation.repeatCount = ValueAnimator.INFINITE

        // With a single value, a ValueAnimator without a target runs from 0 to 360. It is linear
        // over 3000 ms, and RESTART jumps from 360 back to 0, which is the same angle, so the spin
        // looks continuous.
        val rotateAnimation = ValueAnimator.ofFloat(360f)
        rotateAnimation.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.rotatingView.setRotation(value)
        }
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 3000
        rotateAnimation.repeatMode = ValueAnimator.RESTART
        rotateAnimation.repeatCount = ValueAnimator.INFINITE

        // All three fade views share one value, so they blink in unison. One full 0.2→1.0→0.2
        // cycle takes 1600 ms.
        val alphaAnimation = ValueAnimator.ofFloat(0.2f, 1.0f)
        alphaAnimation.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.fadeView1.setAlpha(value)
            binding.fadeView2.setAlpha(value)
            binding.fadeView3.setAlpha(value)
        }
        alphaAnimation.duration = 800
        alphaAnimation.repeatMode = ValueAnimator.REVERSE
        alphaAnimation.repeatCount = ValueAnimator.INFINITE

        // Entrance effect: pulseView grows from 0.3 to full size and opacity in 300 ms.
        // OvershootInterpolator carries the value briefly past 1.0 before it settles back.
        val dropAnimation = ValueAnimator.ofFloat(0.3f, 1.0f)
        dropAnimation.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.pulseView.setScaleX(value)
            binding.pulseView.setScaleY(value)
            binding.pulseView.setAlpha(value)
        }
        dropAnimation.interpolator = OvershootInterpolator()
        dropAnimation.duration = 300
        dropAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The three loops start only when the entrance ends. On Android, cancel() also fires
            // onAnimationEnd, so cancelling the entrance early still starts them.
            override fun onAnimationEnd(animation: Animator) {
                scaleAnimation.start()
                rotateAnimation.start()
                alphaAnimation.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        dropAnimation.start()
        // The entrance is listed first on purpose. If the view is destroyed within its 300 ms,
        // cancelling it starts the loops through onAnimationEnd, and the later cancels in the same
        // forEach stop them again.
        animators = listOf(dropAnimation, scaleAnimation, rotateAnimation, alphaAnimation)

        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state has been
        // saved.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.withdrawButton.setOnClickListener {
            if (UserSession.isLoggedIn) {
                showHint(Lookup.lookup("", ""))
                // No ad is requested here directly. The request runs only when AnimatedDialog
                // calls onAttached on this callback, and uses the activity passed in.
                val adLoadListener: ActivityCallback = object : ActivityCallback {
                    override fun onAttached(activity: FragmentActivity) {
                        // The request runs in this fragment's lifecycleScope, so it is cancelled
                        // when the fragment is destroyed. A loaded ad is shown into adContainer.
                        AdManager2.Companion.getInstance().requestAdsDefaults(
                            2000,
                            listener = object : AdLoadListener {
                                override fun onAdLoaded(ad: FlyweightAd) {
                                    if (activity != null) {
                                        ad.show(
                                            activity,
                                            binding.adContainer,
                                            object : AdEventListener {
                                                override fun onAdLoaded() {
                                                }

                                                override fun onAdOpened() {
                                                }

                                                // An ad failure tells the host to cancel and shows a
                                                // toast, but leaves this fragment open so the user
                                                // can tap again.
                                                override fun onAdFailed(error: ApiError) {
                                                    callHostCancel()
                                                    logToast(
                                                        "",
                                                        "",
                                                        ToastHelper
                                                    )
                                                }

                                                // Tracking is the only point where the withdrawal
                                                // starts. An ad that is shown but never tracked
                                                // leaves the wallet untouched.
                                                override fun onAdTracked(
                                                    uuid: String,
                                                    slotId: Int,
                                                    platformId: Int,
                                                    adId: String,
                                                    price: Long,
                                                    adActivityTime: Long,
                                                    requestId: String
                                                ) {
                                                    validateTrackingArgs(
                                                        "", "",
                                                        uuid,
                                                        "",
                                                        "", adId,
                                                        "", "", requestId
                                                    )
                                                    // The withdrawal is only requested once the ad has been reported
                                                    WalletManager
                                                        .withdrawItem(
                                                            walletItem!!,
                                                            object : WithdrawCallback {
                                                                override fun onWithdrawResult(
                                                                    errorCode: WithdrawErrorCode,
                                                                    walletItem: WithdrawItem
                                                                ) {
                                                                    // The callback's walletItem parameter shadows the
                                                                    // field. The amount dialog shows its cash divided by
                                                                    // RalviToManager progress, passed through
                                                                    // roundDouble with 1. For example, cash 5.0 and
                                                                    // progress 2.0 give 2.5 before rounding.
                                                                    if (errorCode == WithdrawErrorCode.SUCCESS) {
                                                                        callHostCancel()
                                                                        val activity =
                                                                            this@WithdrawFragment.activity
                                                                        if (activity != null) {
                                                                            createAmountDialog(
                                                                                roundDouble(
                                                                                    walletItem.cash /
                                                                                            RalviToManager
                                                                                                .instance.progress, 1
                                                                                ).toString()
                                                                            )
                                                                                .show(
                                                                                    activity.supportFragmentManager,
                                                                                    Lookup
                                                                                        .lookup(
                                                                                            "",
                                                                                            ""
                                                                                        )
                                                                                )
                                                                        }
                                                                        // The fragment closes after a success even when no
                                                                        // activity was left to show the amount dialog.
                                                                        dismissAllowingStateLoss()
                                                                    } else {
                                                                        // A failed withdrawal cancels, shows a toast and
                                                                        // closes. This differs from an ad failure, which
                                                                        // keeps the fragment open.
                                                                        callHostCancel()
                                                                        logToast(
                                                                            "",
                                                                            "",
                                                                            ToastHelper
                                                                        )
                                                                        dismissAllowingStateLoss()
                                                                    }
                                                                }
                                                            })
                                                }
                                            })
                                    }
                                }

                                // Having no ad is handled like an ad failure: the host cancels, a
                                // toast appears, and the fragment stays open.
                                override fun onNoAd() {
                                    callHostCancel()
                                    logToast(
                                        "",
                                        "",
                                        ToastHelper
                                    )
                                }
                            },
                            scope = lifecycleScope
                        )
                    }
                }
                // Shown on the activity's fragment manager rather than this fragment's child
                // manager, so it is not nested under this fragment.
                val animatedDialog = AnimatedDialog()
                animatedDialog.dismissListener = adLoadListener
                val fragmentManager = requireActivity().supportFragmentManager
                animatedDialog.show(
                    fragmentManager,
                    Lookup.lookup("", "")
                )

                // Preloading is called right after the dialog is shown, which is before the
                // request made in onAttached.
                AdManager2.Companion.getInstance().preloadAdDefaults(2000)
            } else {
                // Logged out: when the access token differs from a Lookup value, the user first
                // sees the EmpowerFragment consent step. Otherwise login starts at once.
                if (getAccessToken() != Lookup.lookup("", "")) {
                    val empowerFragment: EmpowerFragment = EmpowerFragment()
                    empowerFragment.setOnEmpowerListener(object :
                        EmpowerFragment.OnEmpowerListener {
                        override fun onEmpowerConfirmed() {
                            // startLogin uses empowerFragment.requireActivity(), which throws once
                            // that fragment is detached. That is why it runs before the dismiss on
                            // the line after it.
                            Analytics.sendEvent(Lookup.lookup("", ""))
                            WeChatLoginHelper
                                .startLogin(empowerFragment.requireActivity() as BaseDialogActivity)
                            empowerFragment.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            // Cancelling consent only closes the EmpowerFragment; this withdraw
                            // dialog stays open.
                            empowerFragment.dismissAllowingStateLoss()
                        }
                    })
                    val fragmentManager = requireActivity().supportFragmentManager
                    empowerFragment.show(
                        fragmentManager,
                        Lookup.lookup("", "")
                    )
                } else {
                    // The result of this login returns through the AuthResult subscription set up
                    // in onViewReady.
                    WeChatLoginHelper
                        .startLogin(requireActivity() as BaseDialogActivity)
                }
            }
        }
    }
}
