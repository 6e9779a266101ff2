/*
 * Handles a dialog's callbacks for the wallet screen: cancel and confirm both open a settings
 * screen through VendorLauncher and log an analytics event, while skip and dismiss do nothing.
 */
package app.reward2

import app.channel.LogChannel
import app.launch.VendorLauncher
import app.logging.ToastHelper
import DallaRex.DialogCallbacks
import app.text2.StringLookup

internal class AnswerListener(private val walletActivity: WalletActivity) :
  DialogCallbacks {
  override fun onCancel() {
    VendorLauncher.startSettingsActivity(walletActivity, StringLookup.decode("", ""))
    ToastHelper.AnalyticsLogger("", "", LogChannel)
  }

  override fun onConfirm() {
    VendorLauncher.startSettingsActivity(walletActivity, StringLookup.decode("", ""))
    ToastHelper.AnalyticsLogger("", "", LogChannel)
  }

  /**
   * Left empty, so skipping leaves the wallet screen as it is.
   */
  override fun onSkip() {
  }

  override fun onDismiss2() {
  }
}
