/*
 * Builds a list starting with one novice withdraw item and inserts each entry through the withdraw
 * item DAO.
 */
package app.reward2

import app.text2.StringLookup
import com.app.mobile.ui.core.DialogHelper

suspend fun insertDefaultItems() {
    val mgr = WalletManager.instance
    val flag = mgr.primaryConfig?.additional?.flag
    // With no primary config or additional section, the view count falls back to 5.
    val needViewCount = mgr.primaryConfig?.additional?.needViewCount ?: 5
    val baseItems = mutableListOf(
        WithdrawItem(
            0 ,
            30,
            30,
            flag,
            1,
            needViewCount,
            isNovice = true,
            isHuge = false,
            isMirage = false,
            isFakeNovice = false
        )
    )
    // The wallet's tasks are appended only when the current locale equals the looked-up string.
    if (DialogHelper.currentLocale() == StringLookup.lookup("", "")) {
        baseItems.addAll(mgr.getTasks())
    }
    // Entries are inserted in list order, with the novice item first.
    baseItems.forEach { item ->
        AppDatabase.instance.withdrawItemDao().insert(item)
    }
}
