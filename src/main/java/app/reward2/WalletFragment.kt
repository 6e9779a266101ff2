/*
 * Nested helper classes each hold a WalletFragment reference and turn flow values, dialog choices,
 * ad callbacks and activity attachment into fragment actions. A Boolean flow sets window flags on
 * the host activity. A withdraw-item flow is sorted, handed to the adapter, and its first entry is
 * selected. Ad callbacks show the ad in the binding's adContainer and, once tracked, submit an
 * AdEvent and start another ad load. Attaching to an activity may request a pinned widget.
 */
package app.reward2

import app.ui.WindowUtils
import ElviNex.TaskPositionReward
import app.core.EventBus
import app.core.ServiceLocator
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.account.WeChatLoginHelper
import app.analytics.EventReporter
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.dialog.AdLoader
import app.events.AdEvent
import app.logging.AnalyticsLogger
import app.ralvito.AppServices
import app.text2.StringLookup
import app.time.ToastHelper
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector

class WalletFragment : BaseFragment() {

    /**
     * Animates the reward coins only when the message's task position equals the looked-up key;
     * any other position is ignored.
     */
    private fun completeTask(message: TaskPositionReward) {
        if (message.taskPosition == StringLookup.lookup("", "")) {
            animateCoinsOf(this@WalletFragment, message.taskReward)
        }
    }

    class ShowFlagCollector(private val fragment: WalletFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                // Only a true value changes the flags; false leaves the window as it is.
                WindowUtils.setWindowFlags(fragment.requireActivity(), -1)
            }
        }
    }

    class ItemListCollector(private val fragment: WalletFragment) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            // Sorts ascending by sortOrder, and the sort is stable, so items with equal sortOrder
            // keep their incoming order; for example, orders 3, 1, 2 become 1, 2, 3.
            val sortedItems = value.sortedWith(Comparator { a, b -> compareValues(a.sortOrder, b.sortOrder) })
            getAdapterOf(fragment).submitList(sortedItems, true)
            // An empty list still reaches the adapter, but no item is selected.
            if (sortedItems.isNotEmpty()) {
                fragment.onItemWithdraw(sortedItems[0])
            }
        }
    }

    class RewardDialogListener(private val empowerFragment: EmpowerFragment) : EmpowerFragment.OnEmpowerListener {
        override fun onEmpowerConfirmed() {
            EventReporter.sendEvent(StringLookup.lookup("", ""))
            // The cast throws unless the host activity is a BaseDialogActivity; the dialog is
            // dismissed only after login has started.
            WeChatLoginHelper.startLogin(empowerFragment.requireActivity() as BaseDialogActivity)
            empowerFragment.dismissAllowingStateLoss()
        }

        /**
         * Cancelling only dismisses the dialog and reports no event.
         */
        override fun cancel() {
            empowerFragment.dismissAllowingStateLoss()
        }
    }

    class ExitDialogListener(private val empowerFragment: EmpowerFragment) : EmpowerFragment.OnEmpowerListener {
        override fun onEmpowerConfirmed() {
            EventReporter.sendEvent(StringLookup.lookup("", ""))
            WeChatLoginHelper.startLogin(empowerFragment.requireActivity() as BaseDialogActivity)
            empowerFragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            empowerFragment.dismissAllowingStateLoss()
        }
    }

    class RewardAdLoadListener(private val fragment: WalletFragment) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // callHostAffirm also runs after tracking and when no ad is available, so the host is
            // notified on every outcome.
            fragment.callHostAffirm()
            val activity = fragment.requireActivity()
            // requireActivity and the binding lookup both need the fragment to still be attached
            // when the ad arrives.
            val adContainer = getBinding(fragment).adContainer
            adFlyweight.show(activity, adContainer, object : AdListener {
                override fun onAdOpened() {
                }

                override fun onAdLoaded() {
                }

                override fun onAdFailed(adError: ApiError) {
                    AnalyticsLogger.logError("", "", ToastHelper)
                }

                override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                    AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                    fragment.callHostAffirm()
                    fragment.showHint(StringLookup.lookup("", ""))
                    // The AdEvent carries the tracking values unchanged; price and adActivityTime
                    // are passed as received.
                    AppServices.submitTaskPosition(StringLookup.lookup("", ""), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
                    val emptyMarker = EmptyMarker()
                    // The EmptyMarker class name is used as the strategy argument for the
                    // follow-up ad load, together with the EventBus taken from ServiceLocator.
                    val eventBus = ServiceLocator.get(EventBus::class.java)
                    val deliverStrategy = EmptyMarker::class.java.name
                    AdLoader.loadAd("", "", deliverStrategy, eventBus, deliverStrategy, emptyMarker, 0L)
                }
            })
        }

        override fun onNoAd() {
            // A missing ad is logged, and the host is notified the same way as on success.
            AnalyticsLogger.logError("", "", ToastHelper)
            fragment.callHostAffirm()
        }
    }

    class ActivityPermissionCallback(private val fragment: WalletFragment) : ActivityCallback {
        /**
         * Callers must be on API 26 or later, matching the requestPinWidget call below.
         */
        @RequiresApi(26)
        override fun onAttached(activity: FragmentActivity) {
            if (!WalletManager.isRewardEnabled()) {
                fragment.requestPinWidget()
            }
        }
    }
}
