/*
 * Runs as a coroutine block that picks which dialog the wallet screen shows, based on the login
 * session. With a day count of seven or more, a logged-in user gets the withdraw dialog and anyone
 * else gets an authorization fragment that can start WeChat login. Below seven days, a tip dialog
 * is shown, and its callback may request a widget pin.
 */
package app.reward2

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.account.WeChatLoginHelper
import app.analytics.Analytics
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.dialog.TipDialog
import app.dialog.WithdrawDialog
import app.session.LoginSession
import app.text2.StringLookup
import kotlinx.coroutines.CoroutineScope

internal class ShowDialogLambda(private val walletActivity: WalletActivity) :
  suspend CoroutineScope.() -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    val loginSession = LoginSession.instance
    if (loginSession.dayCount >= 7) {
      if (loginSession.isLoggedIn) {
        WithdrawDialog().show(walletActivity.supportFragmentManager, StringLookup.decode("", ""))
      } else {
        val empowerFragment = EmpowerFragment()
        // Confirming logs an event, starts WeChat login from the fragment's host activity and then
        // dismisses. The cast to BaseDialogActivity throws if the host is another type.
        empowerFragment.setOnEmpowerListener(object : EmpowerFragment.OnEmpowerListener {
          override fun onEmpowerConfirmed() {
            Analytics.onEvent(StringLookup.decode("", ""))
            WeChatLoginHelper.startLogin(empowerFragment.requireActivity() as BaseDialogActivity)
            empowerFragment.dismissAllowingStateLoss()
          }

          override fun cancel() {
            empowerFragment.dismissAllowingStateLoss()
          }
        })
        empowerFragment.show(walletActivity.supportFragmentManager, StringLookup.decode("", ""))
      }
    } else {
      val tipDialog = TipDialog()
      tipDialog.dismissListener = object : ActivityCallback {
        // requestWidgetPin is called only when WalletManager reports rewards as disabled; the
        // override is marked for API 26.
        @RequiresApi(26)
        override fun onAttached(baseActivity: FragmentActivity) {
          if (!WalletManager.instance.isRewardEnabled()) {
            walletActivity.requestWidgetPin()
          }
        }
      }
      tipDialog.show(walletActivity.supportFragmentManager, StringLookup.decode("", ""))
    }
  }
}
