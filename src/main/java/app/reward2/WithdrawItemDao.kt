package app.reward2

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/** The withdraw items kept in [com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase]; CachedPageDaoImpl implements it. */
@Dao
interface WithdrawItemDao {
    suspend fun insert(item: WithdrawItem)

    suspend fun delete(item: WithdrawItem)

    suspend fun update(item: WithdrawItem)

    fun observeAll(): Flow<List<WithdrawItem>>

    fun getByFlag(flag: String?): List<WithdrawItem>
}
