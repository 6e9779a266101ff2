/*
 * Shows rewarded ads and the dialogs around them. When an ad loads, adLoadListener shows it in the
 * ad container. When the ad is tracked, it submits an AdEvent and schedules a RewardPopup through
 * the popup queue. showAdThenPrompt picks a dialog from the user's day count and login state.
 * createConfirmListener connects a ConfirmDialog's buttons to prompt handlers, and each button
 * then dismisses the dialog.
 */
package app.reward2

import app.account.WeChatLoginHelper
import app.ad.error.ApiError
import app.norvafen.DialogHelper
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.analytics.EventReporter
import app.config2.ActivityCallback
import app.config2.BaseActivity
import app.dialog.PopupScheduler
import app.dialog.TipDialog
import app.dialog.WithdrawDialog
import app.events.AdEvent
import app.helper.RewardHelper
import app.logging.AnalyticsLogger
import app.service.PopupQueue
import app.service.ServiceLocator
import app.ralvito.AppServices
import app.time.EventNames
import app.user.UserProgress
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.createRewardDialog
import kotlinx.coroutines.launch

class CoinRewardFragment : Fragment() {
    /**
     * Built on first access, not when the fragment is constructed.
     */
    private val rewardHelper by lazy { RewardHelper() }

    private fun showRewardDialog(coinNum: Int) {
        // Runs in lifecycleScope, so the work is cancelled if the fragment's lifecycle is
        // destroyed first.
        lifecycleScope.launch {
            val dialog = createRewardDialog(coinNum)
            // requireActivity throws IllegalStateException if the fragment is no longer attached.
            val manager = requireActivity().supportFragmentManager
            DialogHelper.show("", "", manager, "", "", dialog, manager)
        }
    }

    private val adLoadListener = object : AdLoadListener {
        override fun onAdFailed() {
            AnalyticsLogger.log("", "", EventNames)
            // Hides the loading indicator on failure too, so it is not left showing.
            dismissLoading()
        }

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            dismissLoading()
            adFlyweight.show(requireActivity(), binding.adContainer, object : AdListener {

                override fun onAdTracked(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    dismissLoading()
                    showHint("")
                    // The AdEvent takes every tracked value except requestId, which is not
                    // forwarded.
                    AppServices.submitTaskPosition("",
                        AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                    )
                    val popup = RewardPopup()
                    val queue = ServiceLocator.get(PopupQueue::class.java)
                    val name = RewardPopup::class.java.name
                    // Passes the popup's class name twice, along with the queue from
                    // ServiceLocator, and 0L as the last argument.
                    PopupScheduler.schedule("", "", name, queue, name, popup, 0L)
                }

                override fun onAdOpened() {
                }

                override fun onAdLoaded() {
                }

                // A failure in the show listener is only logged, and no reward popup is scheduled.
                override fun onAdFailedToLoad(adError: ApiError) {
                    AnalyticsLogger.log("", "", EventNames)
                }

            })


        }
    }

    private fun showAdThenPrompt() {
        lifecycleScope.launch {
            // A day count of 7 or more leads to withdraw or login. For example, 6 falls through to
            // the tip dialog.
            if (UserProgress.dayCount() >= 7) {
                if (UserProgress.isLoggedIn()) {
                    WithdrawDialog().show(requireActivity().supportFragmentManager, "")
                } else {
                    val dialog = EmpowerFragment()
                    dialog.setOnEmpowerListener(object : EmpowerFragment.OnEmpowerListener {
                        override fun onEmpowerConfirmed() {
                            EventReporter.sendEvent("")
                            // Casts the dialog's host activity to BaseActivity, which throws if it
                            // is another type. Login starts before dismissal, while the dialog is
                            // still attached and requireActivity succeeds.
                            WeChatLoginHelper.startLogin(dialog.requireActivity() as BaseActivity)
                            dialog.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            dialog.dismissAllowingStateLoss()
                        }

                    })
                    dialog.show(requireActivity().supportFragmentManager, "")

                }

            } else {
                val dialog = TipDialog()
                dialog.activityCallback = object : ActivityCallback {
                    // Marked as needing API 26, but the callback itself does no version check.
                    @RequiresApi(26)
                    override fun onAttached(activity: FragmentActivity) {
                        // Asks for the widget to be pinned only when RewardSettings reports
                        // rewards as disabled.
                        if (!RewardSettings.isRewardEnabled()) {
                            requestPinWidget()
                        }
                    }
                }
                dialog.show(requireActivity().supportFragmentManager, "")
            }
        }
    }

    /**
     * The returned listener captures the dialog so that either button can dismiss it.
     */
    private fun createConfirmListener(dialog: ConfirmDialog) = object : ConfirmDialog.OnConfirmListener {
        override fun onConfirmed() {
            handlePromptConfirmed()
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            // Cancelling tells RewardSettings first, then runs the cancel handler, and dismisses
            // last.
            RewardSettings.onPromptCancelled()
            handlePromptCancelled()
            dialog.dismissAllowingStateLoss()
        }
    }
}
