/*
 * Acts as the DialogCallbacks for the reward screen. Confirm and cancel both log an event, open a
 * settings screen for the fragment's activity through VendorLauncher, and set
 * WalletManager.dialogDismissed. Skip and the second dismiss callback do nothing.
 */
package app.reward2

import DallaRex.DialogCallbacks
import app.launch.VendorLauncher
import app.logging.AnalyticsLogger
import app.text2.StringLookup
import app.time.EventNames

class DialogActionListener(private val fragment: CoinRewardFragment) : DialogCallbacks {

    override fun onConfirm() {
        AnalyticsLogger.logEvent(
            "", "", EventNames
        )
        VendorLauncher.startSettingsActivity(
            fragment.requireActivity(),
            StringLookup.lookup("", "")
        )
        // Cancel sets the same flag, so the flag records only that the dialog was answered, not
        // which button was pressed.
        WalletManager.dialogDismissed = true
    }

    override fun onSkip() { }

    override fun onDismiss2() { }

    override fun onCancel() {
        AnalyticsLogger.logEvent(
            "", "", EventNames
        )
        VendorLauncher.startSettingsActivity(
            fragment.requireActivity(),
            StringLookup.lookup("", "")
        )
        WalletManager.dialogDismissed = true
    }
}
