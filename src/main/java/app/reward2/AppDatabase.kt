package app.reward2

import androidx.room.Room
import app.time.AppContextHolder
import com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase

/** The app's one wallet database. */
object AppDatabase {
    val instance: WithdrawItemDatabase by lazy {
        Room.databaseBuilder(AppContextHolder.getAppContext(), WithdrawItemDatabase::class.java, "withdraw_item.db").build()
    }

    /** The withdraw items, as the lucky draw reaches them. */
    fun walletItemDao() = instance.withdrawItemDao()
}
