package app.wallet.withdraw

import androidx.fragment.app.FragmentManager
import app.reward2.WithdrawItem
import app.text2.StringLookup

/** Opens the withdraw dialog of an item; the wallet screens reach it as WithdrawDialog.launcher / Launcher, WithdrawSheet.launcher. */
object WithdrawDialogLauncher {
    fun launch(fragmentManager: FragmentManager, item: WithdrawItem) =
        WithdrawDialog.newInstance(item).show(fragmentManager, StringLookup.decode("", ""))
}

typealias WithdrawSheet = WithdrawDialog
typealias DialogManager = WithdrawDialogLauncher

// The two item dialogs as the lucky draw opens them (by the user type, WithdrawDialog for the one it names)
typealias VariantWalletItemDialog = WithdrawDialog
typealias WalletItemDialog = WithdrawFragment
typealias ClaimDialog = WithdrawFragment
