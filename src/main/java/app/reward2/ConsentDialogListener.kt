/*
 * Handles the consent dialog for the wallet. Confirming and cancelling both log, open the settings
 * activity and set WalletManager.consentShown, while skip and dismiss do nothing.
 */
package app.reward2

import app.logging.AnalyticsLogger
import DallaRex.DialogCallbacks
import app.launch.ActivityLauncher
import app.logging.ToastHelper
import app.text2.StringLookup

class ConsentDialogListener(private val coinWallet: CoinWalletActivity) : DialogCallbacks {
    override fun onConfirm() {
        AnalyticsLogger.log("", "", ToastHelper)
        ActivityLauncher.startSettingsActivity(coinWallet, StringLookup.lookup("", ""))
        // This is set on both paths, so a cancel counts the same as a confirm.
        WalletManager.consentShown = true
    }

    override fun onCancel() {
        AnalyticsLogger.log("", "", ToastHelper)
        ActivityLauncher.startSettingsActivity(coinWallet, StringLookup.lookup("", ""))
        WalletManager.consentShown = true
    }

    override fun onSkip() {}

    override fun onDismiss2() {}

}
