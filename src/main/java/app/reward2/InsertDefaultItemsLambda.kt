package app.reward2

import app.text2.StringLookup
import com.app.mobile.ui.core.DialogHelper

suspend fun insertDefaultItems() {
    val mgr = WalletManager.instance
    val flag = mgr.primaryConfig?.additional?.flag
    val needViewCount = mgr.primaryConfig?.additional?.needViewCount ?: 5
    val baseItems = mutableListOf(
        WithdrawItem(
            0 ,
            30,
            30,
            flag,
            1,
            needViewCount,
            isActive = true,
            isOffline = false,
            isPremium = false,
            isFavorite = false
        )
    )
    if (DialogHelper.currentLocale() == StringLookup.lookup("", "")) {
        baseItems.addAll(mgr.taskRewardLambda())
    }
    baseItems.forEach { item ->
        AppDatabase.instance.withdrawItemDao().insert(item)
    }
}
