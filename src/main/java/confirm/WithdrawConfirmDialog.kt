package confirm

import androidx.fragment.app.FragmentManager
import app.reward2.WithdrawItem
import app.wallet.withdraw.WithdrawDialogLauncher

// Asks to confirm the withdraw of an item: the withdraw dialog of that item
object WithdrawConfirmDialog {
    fun show(fragmentManager: FragmentManager, item: WithdrawItem) = WithdrawDialogLauncher.launch(fragmentManager, item)
}
