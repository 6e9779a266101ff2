/*
 * Dialog callbacks for the reward fragment. Confirm and cancel each open the settings screen
 * through LaunchHelper with a looked-up argument and log an analytics event. Skip and dismiss do
 * nothing.
 */
package app.reward2

import DallaRex.DialogCallbacks
import app.events.AdEventTypes
import app.launch.LaunchHelper
import app.logging.ToastHelper
import app.text2.StringLookup

class SimpleAdListener(
    private val fragment: RewardFragment
) : DialogCallbacks {

    override fun onConfirm() {
        // The settings screen opens before the event is logged.
        LaunchHelper.startSettingsActivity(fragment.requireActivity(), StringLookup.Table.lookup("", ""))
        ToastHelper.AnalyticsLogger.log("", "", AdEventTypes.instance)
    }

    override fun onCancel() {
        LaunchHelper.startSettingsActivity(fragment.requireActivity(), StringLookup.Table.lookup("", ""))
        ToastHelper.AnalyticsLogger.log("", "", AdEventTypes.instance)
    }

    override fun onSkip() {}

    override fun onDismiss2() {}
}
