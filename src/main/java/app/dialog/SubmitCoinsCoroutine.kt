/*
 * Replaces a reward dialog with a coin task fragment for the given coin count. The fragment takes
 * over the dialog's reward and dismiss listeners and is shown only when a host activity exists.
 * The old dialog then notifies its host and dismisses itself.
 */
package app.dialog

import app.norvafen.DialogHelper
import com.app.mobile.ui.core.CoreDialogHelper

fun submitCoins(dialog: BaseRewardDialog<*>, coinNum: Int) {

    val coinTaskDialogFragment =
        CoreDialogHelper.createCoinTaskFragment(coinNum)
            .apply {
                setOnRewardListener(dialog.rewardListener)
                setOnDialogDismissListener(dialog.dismissListener)
            }
    dialog.dismissListener = null
    dialog.activity?.let { activity ->
        val manager = activity.supportFragmentManager
        DialogHelper.showDialog(
            "",
            "",
            manager,
            "",
            "",
            coinTaskDialogFragment,
            manager
        )
    }
    dialog.callHostAffirm()
    dialog.callHostCancel()
    dialog.dismissAllowingStateLoss()
}
