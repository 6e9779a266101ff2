/*
 * Runs a wallet withdrawal flow that is unlocked by watching an ad. A confirm listener handles the
 * consent step by starting WeChat login. An ad load listener shows an ad in the fragment's ad
 * container. Once that ad reports tracking, the selected adapter item is withdrawn through
 * WalletManager. The result callback then either shows an amount dialog, or cancels with a toast.
 * For items that need a reward, a successful result also refreshes ad counts and posts events.
 * Every nested listener holds the fragment and reads its shared adapter, so the adapter must be
 * set before an ad is tracked.
 */
package app.reward2

import app.account.WeChatLoginHelper
import app.ads.api.FlyweightAd
import app.ad.error.ApiError
import app.analytics.EventReporter
import app.config2.BaseDialogActivity
import app.events.EventBus
import app.events.ServiceLocator
import app.logging.ToastHelper
import app.ralvito.AppServices
import ElviNex.TaskPositionReward
import app.text2.StringLookup
import app.time.ToastDefaults
import app.time.formatDouble
import com.app.mobile.ui.core.DialogHelper

class WalletFragment : BaseDialogFragment() {
    /**
     * The nested listeners read this adapter's items and selected position. It must be assigned
     * before an ad is tracked or a withdraw result arrives, or reading it throws.
     */
    private lateinit var adapter: WalletAdapter

    class WithdrawConfirmListener(private val fragment: EmpowerFragment) : EmpowerFragment.OnEmpowerListener {
        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }

        override fun onEmpowerConfirmed() {
            EventReporter.trackEvent(StringLookup.decode("", ""))
            // The cast requires the hosting activity to be a BaseDialogActivity, or it throws. The
            // dialog is dismissed only after login has started.
            WeChatLoginHelper.startLogin(fragment.requireActivity() as BaseDialogActivity)
            fragment.dismissAllowingStateLoss()
        }
    }

    class AdLoadListener(private val fragment: WalletFragment) : app.ads.loader.AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            EventReporter.trackAdLoaded(StringLookup.decode("", ""))
            // The reward listener attached here is what continues the withdrawal once the ad is
            // tracked.
            adFlyweight.show(fragment.requireActivity(), fragment.dataBinding.adContainer, RewardAdListener(fragment))
        }

        override fun onNoAd() {
            EventReporter.trackAdLoaded(StringLookup.decode("", ""))
            // With no ad the flow ends here: the host is cancelled and a toast is shown.
            fragment.callHostCancel()
            ToastHelper.showToast("", "", ToastDefaults)
        }

        class RewardAdListener(private val fragment: WalletFragment) : app.ads.api.AdListener {
            override fun onAdFailed(adError: ApiError) {
                fragment.callHostCancel()
                ToastHelper.showToast("", "", ToastDefaults)
            }

            override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                EventReporter.trackAdTracked(StringLookup.decode("", ""))

                // For example, with three items, position 2 is withdrawn, while position 3 falls
                // through and ends the flow.
                if (fragment.adapter.selectedPosition < fragment.adapter.items.size) {
                    // Withdraw the currently selected item
                    WalletManager.withdrawItem(
                        fragment.adapter.items[fragment.adapter.selectedPosition],
                        ResultCallback(fragment)
                    )
                } else {
                    // No valid selection: end the flow
                    EventReporter.trackWithdraw(StringLookup.decode("", ""))
                    fragment.callHostCancel()
                    ToastHelper.showToast("", "", ToastDefaults)
                }
            }

            override fun onAdLoaded() {

            }

            override fun onAdOpened() {

            }

            class ResultCallback(private val fragment: WalletFragment) : WithdrawCallback {
                override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                    EventReporter.trackWithdraw(StringLookup.decode("", ""))

                    when (withdrawErrorCode) {
                        WithdrawErrorCode.SUCCESS -> {
                            // The host is cancelled before the amount dialog appears. The dialog
                            // is shown only while the fragment still has an activity.
                            fragment.callHostCancel()
                            val activity = fragment.activity
                            if (activity != null) {
                                // Divides cash by the coin rate for display. For example, 500 cash
                                // at a rate of 100 gives 5.0 before formatDouble(1) is applied.
                                val amount = (withdrawItemData.cash / AppServices.appContext().coinRate()).formatDouble(1).toString()
                                val dialog = DialogHelper.createTaskFragment(amount)
                                dialog.show(activity.supportFragmentManager, StringLookup.decode("", ""))
                            }

                            // Reads the item at the selected position again to decide whether ad
                            // counts are refreshed and events posted.
                            if (fragment.adapter.items[fragment.adapter.selectedPosition].rewardRequired) {
                                WalletManager.refreshAdCount()
                                // Notify listeners about the reward and the refresh marker
                                val reward = TaskPositionReward("", 0)
                                // Each event is posted with its class name as the key and 0L as
                                // the last argument.
                                ServiceLocator.get(EventBus::class.java).post(TaskPositionReward::class.java.name, reward, 0L)
                                val marker = EmptyMarker()
                                ServiceLocator.get(EventBus::class.java).post(EmptyMarker::class.java.name, marker, 0L)
                            }
                        }

                        else -> {
                            // Any code other than SUCCESS is reported, closes the host and shows a
                            // toast.
                            EventReporter.trackWithdraw(StringLookup.decode("", ""))
                            fragment.callHostCancel()
                            ToastHelper.showToast("", "", ToastDefaults)
                        }
                    }
                }
            }
        }
    }
}
