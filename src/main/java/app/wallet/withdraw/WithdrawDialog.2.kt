/*
 * Shows a withdrawal offer for one wallet item and runs the withdrawal once the user is logged in
 * and an ad has been tracked. The item travels as JSON in the fragment arguments, is read back in
 * onViewReady and kept in walletItem for the withdraw call. A logged-out tap starts the login
 * flow, either directly or after a consent fragment, and posted AuthResult events are handed to
 * WeChatLoginHelper with this dialog as its callback. A logged-in tap shows a spinner whose
 * callback requests an ad, and the ad's tracking event triggers WalletManager.withdrawItem. Every
 * ending of that flow calls callHostCancel, and a finished withdrawal, successful or not, also
 * dismisses this dialog.
 */
package app.wallet.withdraw

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdManager2.AdLoadListener
import app.ads.loader.AdManager2.AdSlotManager
import app.analytics.Analytics
import app.config2.ActivityCallbacks.ActivityCallback
import app.config2.ActivityCallbacks.BaseBindingDialog
import app.config2.BaseDialogActivity
import app.eventbus.EventBus
import app.eventbus.Services
import app.loading.binding.WithdrawBinding
import app.logging.AnalyticsLogger
import app.reward2.EmpowerFragment
import app.reward2.SpinnerDialog
import app.reward2.WalletManager
import app.reward2.WithdrawCallback
import app.reward2.WithdrawErrorCode
import app.reward2.WithdrawItem
import app.reward2.fromJson
import app.reward2.toJson
import DallaRex.DialogCallbacks
import app.session.UserSession
import app.sound.SoundEffects
import app.ralvito.AppServices
import app.text2.StringLookup
import app.time.ToastHelper
import app.time.roundDouble
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers

/**
 * Implements DialogCallbacks so it can be passed as the callback to handleAuthResult, which routes
 * login outcomes back into onConfirm and onCancel below.
 */
class WithdrawDialog : BaseBindingDialog<WithdrawBinding>(), DialogCallbacks {
    /**
     * Null until onViewReady parses the arguments; the withdraw step dereferences it with !!, so
     * it must hold an item by the time an ad is tracked.
     */
    private var walletItem: WithdrawItem? = null

    companion object {
        /**
         * Serializes the item into the arguments Bundle instead of a field, so it is restored with
         * the fragment after recreation; onViewReady reads it back under the same key lookup.
         */
        fun newInstance(walletItemData: WithdrawItem): WithdrawDialog {
            val dialog = WithdrawDialog()
            val bundle = Bundle()
            bundle.putString(StringLookup.Text.get("", ""), toJson(walletItemData).toString())
            dialog.arguments = bundle
            return dialog
        }

        // How the wallet screens open it
        val launcher get() = WithdrawDialogLauncher
        /**
         * The JVM name annotation gives this getter its own name; without it both launcher and
         * Launcher would compile to getLauncher and clash.
         */
        @get:JvmName("getLauncherObject") val Launcher get() = WithdrawDialogLauncher
        fun create(walletItemData: WithdrawItem) = newInstance(walletItemData)
    }


    override fun onViewReady() {
        // Uses the same key lookup as newInstance; missing or unparsable arguments leave
        // walletItem as whatever fromJson returns for that input.
        walletItem = fromJson(arguments?.getString(StringLookup.Text.get("", "")))
        // Skips setting the text only when an item exists with cash exactly 0. A null item still
        // shows an amount, using 30 as cash: if getProgress returned 100, the label would read
        // 0.3.
        if (!(walletItem != null && walletItem!!.cash == 0)) {
            val cash = walletItem?.cash ?: 30
            // Float division keeps the fraction; with cash 45 and progress 100 the text is 0.45
            // rather than 0.
            val value = cash.toFloat() / AppServices.RalviToStore.instance.getProgress()
            binding.amountText.text = value.toString()
        }
        // Finishes the login flow once an auth result is posted
        Services.ServiceLocator.get(EventBus::class.java)
            .observe(
                this@WithdrawDialog,
                AuthResult::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { result: AuthResult ->
                activity?.let {
                    WeChatLoginHelper.instance.handleAuthResult(
                        it as BaseDialogActivity,
                        result,
                        callback = this@WithdrawDialog
                    )
                }
            }
        val scaleAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.withdrawButton.scaleX = value
                binding.withdrawButton.scaleY = value
            }
        }
        // Runs once for 300 ms. The overshoot interpolator briefly carries the value past 1, so
        // the glow grows slightly larger than full size before settling back to 1.
        val alphaAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
            duration = 300
            interpolator = OvershootInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.glowView.scaleX = value
                binding.glowView.scaleY = value
                binding.glowView.alpha = value
            }
            start()
        }
        // dismissAllowingStateLoss does not throw if the host state is already saved, unlike
        // dismiss.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        // Picks the artwork and sound once, when the view is ready; the click handler checks login
        // state again, so a login finished while the dialog is open changes the tap behaviour but
        // not the images.
        if (UserSession.instance.isLoggedIn()) {
            binding.iconLeft.setImageResource(R.drawable.Ass265sAss)
            binding.iconRight.setImageResource(R.drawable.At903A1tttt)
            binding.withdrawButton.background = resources.getDrawable(R.drawable.E613eeeeE1e)
            SoundEffects.play(R.raw.Ag760ggAgg9)
        } else {
            binding.iconLeft.setImageResource(R.drawable.AsAs5s477ss)
            binding.iconRight.setImageResource(R.drawable.AttttA579t3)
            binding.withdrawButton.background = resources.getDrawable(R.drawable.E5E497jjjjj)
            SoundEffects.play(R.raw.Aff350ff6fA)
        }
        // Logged in: show a hint, open a spinner that holds the ad-request callback, then preload.
        // Logged out: start login, with a consent step first unless the user name matches the
        // looked-up string.
        binding.withdrawButton.setOnClickListener {
            if (UserSession.instance.isLoggedIn()) {
                showHint(StringLookup.Text.get("", ""))
                // The ad request lives in onAttached, so it runs only when SpinnerDialog invokes
                // its retriedListener with an activity; building the callback does not request
                // anything.
                val activityCallback = object : ActivityCallback {
                    override fun onAttached(activity: FragmentActivity) {
                        // Passing the dialog's lifecycleScope ties the request's coroutines to
                        // this fragment, so they are cancelled when its lifecycle is destroyed.
                        AdSlotManager.lazyInstance.requestAds(
                            2000,
                            listener = object : AdLoadListener {
                                override fun onAdLoaded(
                                    adFlyweight: FlyweightAd,
                                ) {
                                    // Here activity is onAttached's non-null parameter, not the
                                    // fragment property, so the let block always runs.
                                    activity?.let {
                                        adFlyweight.show(
                                            activity = activity,
                                            parentView = binding.adContainer,
                                            flyweightShowCallback = object : AdEventListener {
                                                override fun onAdOpened() {}
                                                override fun onAdLoaded() {}
                                                // An ad that fails to show ends the flow without
                                                // withdrawing; callHostCancel runs and the error is
                                                // logged, but this dialog stays open.
                                                override fun onAdFailed(
                                                    adError: ApiError,
                                                ) {
                                                    callHostCancel()
                                                    AnalyticsLogger.logError(
                                                        "",
                                                        "",
                                                        ToastHelper.instance
                                                    )
                                                }

                                                // The withdrawal starts only on the tracking event,
                                                // not when the ad opens or loads, so an ad that is
                                                // shown but never tracked never pays out.
                                                override fun onAdTracked(
                                                    uuid: String,
                                                    slotId: Int,
                                                    platformId: Int,
                                                    adId: String,
                                                    price: Long,
                                                    adActivityTime: Long,
                                                    requestId: String,
                                                ) {
                                                    AdArgsValidator.validateTrackingArgs(
                                                        "",
                                                        "",
                                                        uuid,
                                                        "",
                                                        "",
                                                        adId,
                                                        "",
                                                        "",
                                                        requestId
                                                    )
                                                    // The result arrives through WithdrawCallback; both
                                                    // branches call callHostCancel first and dismiss
                                                    // this dialog last.
                                                    WalletManager.instance.withdrawItem(
                                                        walletItem!!,
                                                        callback =
                                                            object : WithdrawCallback {
                                                                override fun onResult(
                                                                    code: WithdrawErrorCode,
                                                                    withdrawItemData: WithdrawItem,
                                                                ) {
                                                                    if (code == WithdrawErrorCode.SUCCESS) {
                                                                        callHostCancel()
                                                                        // Uses the fragment's own activity, which is null
                                                                        // once detached; in that case the cash dialog is
                                                                        // skipped but this dialog is still dismissed.
                                                                        val hostActivity = this@WithdrawDialog.activity
                                                                        if (hostActivity != null) {
                                                                            // Converts the returned cash with the same
                                                                            // getProgress divisor used for the amount label and
                                                                            // passes it with 1 to roundDouble before showing it.
                                                                            val cashText = "${
                                                                                roundDouble(
                                                                                    withdrawItemData.cash / AppServices.RalviToStore.instance.getProgress(),
                                                                                    1
                                                                                )
                                                                            }"
                                                                            val dialog =
                                                                                DialogHelper.createCashDialog(
                                                                                    cashText
                                                                                )
                                                                            // The cash dialog goes on the host activity's
                                                                            // fragment manager rather than this dialog's child
                                                                            // manager, so dismissing this dialog right after
                                                                            // does not take it down.
                                                                            val fm =
                                                                                hostActivity.supportFragmentManager
                                                                            dialog.show(
                                                                                fm,
                                                                                StringLookup.Text.get("", "")
                                                                            )
                                                                        }
                                                                        dismissAllowingStateLoss()
                                                                    } else {
                                                                        callHostCancel()
                                                                        AnalyticsLogger.logError(
                                                                            "",
                                                                            "",
                                                                            ToastHelper.instance
                                                                        )
                                                                        dismissAllowingStateLoss()
                                                                    }
                                                                }
                                                            })
                                                }
                                            })
                                    }
                                }

                                // No ad means no withdrawal: the host is cancelled and an error is
                                // logged, while this dialog stays visible for another tap.
                                override fun onNoAd() {
                                    callHostCancel()
                                    AnalyticsLogger.logError(
                                        "",
                                        "",
                                        ToastHelper.instance
                                    )
                                }
                            },
                            scope = lifecycleScope
                        )
                    }
                }
                SpinnerDialog().apply {
                    retriedListener = activityCallback
                }.also {
                    it.show(
                        requireActivity().supportFragmentManager,
                        StringLookup.Text.get("", "")
                    )
                }
                // Runs right after the spinner is shown, independently of the request made in
                // onAttached.
                AdSlotManager.lazyInstance.preloadAd(
                        2000
                )

            } else {
                // Any user name other than the looked-up string routes through the consent
                // fragment; a matching one starts login at once.
                if (DialogHelper.getUserName() != StringLookup.Text.get("", "")) {
                    val empowerDialog = EmpowerFragment()
                    empowerDialog.setOnEmpowerListener(
                        object : EmpowerFragment.OnEmpowerListener {
                            // Reads the activity from the consent fragment before dismissing it,
                            // since requireActivity throws once that fragment is detached.
                            override fun onEmpowerConfirmed() {
                                Analytics.EventReporter.sendEvent(
                                    actionName = StringLookup.Text.get("", "")
                                )
                                // Assumes the host is a BaseDialogActivity; any other host makes
                                // this cast throw ClassCastException.
                                WeChatLoginHelper.instance.startLogin(empowerDialog.requireActivity() as BaseDialogActivity)
                                empowerDialog.dismissAllowingStateLoss()
                            }

                            // Declining only closes the consent fragment, so the withdraw dialog
                            // stays open and login is not started.
                            override fun cancel() {
                                empowerDialog.dismissAllowingStateLoss()
                            }
                        }
                    )
                    empowerDialog.show(
                        requireActivity().supportFragmentManager,
                        StringLookup.Text.get("", "")
                    )
                } else {
                    // Same cast as in the consent path; the host must be a BaseDialogActivity.
                    WeChatLoginHelper.instance.startLogin(requireActivity() as BaseDialogActivity)
                }
            }
        }
    }

    /**
     * Reached through handleAuthResult, where this dialog is the callback; confirmation only
     * releases the host and leaves the dialog open.
     */
    override fun onConfirm() {
        callHostCancel()
    }

    /**
     * A cancelled login also logs an error through AnalyticsLogger.
     */
    override fun onCancel() {
        callHostCancel()
        AnalyticsLogger.logError("", "", ToastHelper.instance)
    }

    override fun onSkip() {
    }

    override fun onDismiss2() {

    }

    override fun getScreenName(): String {
        return StringLookup.Text.get("", "")
    }

    /**
     * Returns 0 where the base dialog asks for a dim amount.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * -1 has the same value as ViewGroup.LayoutParams.MATCH_PARENT, the value getWidth returns.
     */
    override fun getHeight(): Int {
        return -1
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Passes attachToParent as false so the returned root is not added to the container during
     * inflation.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawBinding {
        return WithdrawBinding.inflate(inflater, container, false)
    }

}
