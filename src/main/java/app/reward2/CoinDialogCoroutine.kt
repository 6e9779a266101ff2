package app.reward2

import app.popup.showDialog
import com.app.mobile.ui.core.DialogHelper

suspend fun coinDialogCoroutine(coinNum: Int, activity: CoinWalletActivity) {
    val dialog = DialogHelper.createCoinTaskFragment(coinNum)
    // The same fragment manager is passed twice.
    val manager = activity.supportFragmentManager
    showDialog(
        "",
        "",
        manager, "",
        "",
        dialog,
        manager
    )
}
