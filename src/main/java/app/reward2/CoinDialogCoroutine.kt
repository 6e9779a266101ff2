/*
 * Builds the coin task dialog for the given coin count and shows it through the activity's
 * fragment manager; it must be called from a coroutine.
 */
package app.reward2

import androidx.fragment.app.FragmentActivity
import app.norvafen.showDialog
import com.app.mobile.ui.core.DialogHelper

suspend fun coinDialogCoroutine(coinNum: Int, activity: FragmentActivity) {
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
