/*
 * Dismisses the withdraw reward dialog, allowing state loss, as soon as an activity attaches.
 */
package app.reward2

import androidx.fragment.app.FragmentActivity
import app.config2.ActivityCallback

class DismissCallback(private val dialog: WithdrawRewardDialog) : ActivityCallback {
    override fun onAttached(activity: FragmentActivity) {
        dialog.dismissAllowingStateLoss()
    }
}
