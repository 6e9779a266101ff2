package app.reward2

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.config2.BaseDialogFragment
import app.config2.ConfigurableBindingFragment
import app.config2.lifecycleScopeOf
import androidx.lifecycle.LifecycleOwner
import app.time.ToastHelper

// The names WalletActivity gives the wallet's pieces

typealias OnWalletV2ListClickListener = ItemWithdrawCallback

/** Told the wallet config the user took in the wallet sheet. */
interface OnWalletItemListener : WalletItemCallback {
    fun onWalletItemClick(walletItemData: WalletItemData?)
    override fun onWalletItem(walletItemData: CoinState?) = onWalletItemClick(walletItemData)
}

fun ConfigurableBindingFragment<*>.setOnWalletItemListener(listener: OnWalletItemListener) {
    rewardListener = listener
}

/** The sheet tells the screen when it closes. */
fun BaseDialogFragment<*>.setOnRefreshListener(listener: ActivityCallback) = setDismissListener(listener)

/** The empower dialog closed either way (confirmed or cancelled). */
fun EmpowerFragment.setOnEmpowerListener(onDone: () -> Unit) = setOnEmpowerListener(object : EmpowerFragment.OnEmpowerListener {
    override fun onEmpowerConfirmed() = onDone()
    override fun cancel() = onDone()
})

val WalletV2ListAdapter.selectedIndex get() = selectedPosition

/** A load listener that hears the no-fill as onAdFailed(). */
interface AdLoadedListener : AdLoadListener {
    fun onAdFailed()
    override fun onNoAd() = onAdFailed()
}

fun BaseDialogActivity.cancelDialog() = dismissHintDialog()
fun BaseDialogActivity.showLoading() = showLoadingDialog()
fun BaseDialogActivity.showToast(text: String) = ToastHelper.showToast(text)

object LifecycleScopeFactory {
    fun create(pre: String, mid: String, activity: LifecycleOwner, fragment: LifecycleOwner) =
        lifecycleScopeOf(pre, mid, activity, fragment)
}

/** The withdraw items, as the item database holds them. */
object WithdrawRepository {
    fun getInstance() = this
    fun getListFlow() = AppDatabase.instance.withdrawItemDao().observeAll()
}

/** Posted on the event bus when the user leaves the wallet. */
class WalletClosedEvent(val source: String)

/** The wallet sheet's listener, as the withdraw screen sets it. */
fun ConfigurableBindingFragment<*>.setItemListener(listener: WalletItemCallback) {
    rewardListener = listener
}

/** The waiting dialog whose closing starts the withdraw screen's ad. */
typealias CallbackDialog = SpinnerDialog

fun ConfigurableBindingFragment<*>.setWalletItemCallback(listener: WalletItemCallback) {
    rewardListener = listener
}

// The withdraw screen's names: its tier list and listener, the history screen, the ad-view count, its wait dialog
typealias CoinMallAdapter = WithdrawAdapter
typealias GuideListener = WalletItemCallback
typealias WithdrawHistoryActivity = WithdrawalRecordActivity
typealias AdViewCountChecker = AdViewCountStore
typealias WithdrawHintDialog = SpinnerDialog
/** Posted when the withdraw screen closes: after the novice guide (the feature page opens the novice award page) or not (an interstitial). */
typealias WithdrawListEmptyEvent = WithdrawFlag
typealias WithdrawApplyEvent = TextValue
