/*
 * Shows withdraw options and reacts to ad and withdraw results. Nested listeners keep a reference
 * to the activity and call back into its dismissDialog, refreshCoinState and coinAdapter. On a
 * successful withdraw, the activity closes its open dialogs and shows the cash amount converted by
 * the coin rate. If the selected item needsTask, it also refreshes the ad count and posts two bus
 * events. Ad tracking reports the event and can reload the wallet.
 */
package withdraw

import app.reward2.AdEvents
import app.reward2.EmpowerFragment
import app.reward2.EmptyMarker
import app.reward2.WalletListAdapter2
import app.reward2.WalletManager
import app.reward2.WithdrawCallback
import app.reward2.WithdrawErrorCode
import app.reward2.WithdrawItem
import app.reward2.needsTask
import androidx.fragment.app.DialogFragment
import ads.AdListener
import app.ad.error.ApiError
import app.logging.AnalyticsLogger
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.config2.BaseDialogActivity
import bus.EventBus
import bus.ServiceLocator
import coins.TaskCoins
import com.app.mobile.ui.core.createCoinTaskFragment
import com.app.mobile.ui.core.createWithdrawDialog
import common.BusHelper
import databinding.LoadingBinding
import databinding.TipBinding
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import app.account.WeChatLoginHelper
import popup.PopupSpec
import ElviNex.TaskPositionReward
import strings.StringCipher
import tracking.EventSender
import utils.ToastHelper
import utils.roundDouble

class CoinRewardActivity : FragmentActivity() {

    // What its listeners reach (the rest of the screen is in no file): the withdraw items it offers, the dialogs it
    // closes once a withdraw answers, the coins it reloads after an ad
    val coinAdapter by lazy { WalletListAdapter2(this, null) }

    /**
     * Closes every DialogFragment attached to supportFragmentManager, not just one. The
     * allowing-state-loss variant avoids an exception when this runs after the activity state is
     * saved. Both withdraw branches call this before anything new is shown, so a new result dialog
     * is never closed by it.
     */
    fun dismissDialog() {
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /**
     * The refresh runs in lifecycleScope, so it is cancelled if the activity is destroyed. The
     * call returns before the wallet has reloaded.
     */
    fun refreshCoinState() {
        lifecycleScope.launch { WalletManager.refreshWallet() }
    }

    private fun showCoinDialog(coinNum: Int) {
        lifecycleScope.launch {
            val coinDialog = createCoinTaskFragment(coinNum)
            val fragmentManager = supportFragmentManager
            DialogHelper.showDialog("", "", fragmentManager, "", "", coinDialog, fragmentManager)
        }
    }

    /**
     * Places the loading layout 30 units above its anchor, with a height of 32 dp.
     */
    class OffsetPopupSpecA : PopupSpec {
        override val xOffset = 0
        override val yOffset = -30
        override val heightDp = 32
        override val count = 2

        override fun createView(inflater: LayoutInflater): View {
            val view = LoadingBinding.inflate(inflater)
            return view.container
        }

    }

    /**
     * Mirrors the spec above but places the tip layout 30 units below the anchor and uses a count
     * of 4.
     */
    class OffsetPopupSpecB : PopupSpec {
        override val xOffset = 0
        override val yOffset = 30
        override val heightDp = 32
        override val count = 4

        override fun createView(inflater: LayoutInflater): View {
            val view = TipBinding.inflate(inflater)
            return view.container
        }

    }

    /**
     * Load, failure and open events are ignored, and only tracking does work. shouldRefresh
     * decides at construction whether a tracked ad also reloads the wallet.
     */
    class AdRewardCallback(
        private val shouldRefresh: Boolean,
        private val activity: CoinRewardActivity
    ) : AdListener {
        override fun onAdLoaded() {}
        override fun onAdFailed(adError: ApiError) {}
        override fun onAdOpened() {}
        override fun onAdTracked(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            AdEvents.report("", "", uuid, "",
                "", adId, "",
                "", requestId)
            // The wallet reloads only after the report call, so the refresh follows the tracked
            // event.
            if (shouldRefresh) {
                activity.refreshCoinState()
            }
        }
    }

    class DialogConfirmListener(
        private val dialog: EmpowerFragment
    ) : EmpowerFragment.OnEmpowerListener {
        override fun onEmpowerConfirmed() {
            EventSender.postEvent(StringCipher.decode("", ""))
            // The cast requires the dialog to be hosted by a BaseDialogActivity; any other host
            // throws ClassCastException here.
            WeChatLoginHelper.startLogin(dialog.requireActivity() as BaseDialogActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }


    class WithdrawResultListener(private val activity: CoinRewardActivity) : WithdrawCallback {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventSender.sendEvent(StringCipher.decode("", ""))
            when (withdrawErrorCode) {
                WithdrawErrorCode.SUCCESS -> {
                    // 提现成功
                    activity.dismissDialog()

                    activity.let { act ->
                        val value = withdrawItemData.cash / TaskCoins.instance.rate
                        val amount = value.toDouble().roundDouble(1).toString()

                        createWithdrawDialog(amount).run {
                            // 使用 show(fragmentManager, tag) 方式
                            this.show(act.supportFragmentManager, StringCipher.decode("", ""))
                        }
                    }

                    // Reads the item at selectedPosition, so that index must be valid for items or
                    // this line throws. This runs after the result dialog is already showing.
                    if (activity.coinAdapter.items[activity.coinAdapter.selectedPosition].needsTask) {
                        WalletManager.refreshAdCount()
                        val reward = TaskPositionReward("", 0)
                        // Posts a TaskPositionReward on the located EventBus, keyed by its class
                        // name.
                        ServiceLocator.get(EventBus::class.java).post(
                            TaskPositionReward::class.java.name,
                            reward,
                            0L
                        )
                        val marker = EmptyMarker()
                        val eventBus = ServiceLocator.get(EventBus::class.java)
                        val markerName = EmptyMarker::class.java.name
                        // Posts an EmptyMarker through BusHelper, using its class name as the key.
                        BusHelper.post("",
                            "", markerName, eventBus, markerName, marker, 0L)
                    }
                }

                else -> {
                    // 提现失败
                    EventSender.sendEvent(StringCipher.decode("", ""))
                    // A failed withdraw closes the dialogs but shows no result dialog and leaves
                    // the wallet and ad count unchanged.
                    activity.dismissDialog()
                    AnalyticsLogger.logEvent("",
                        "", ToastHelper)
                }
            }
        }
    }
}
