package app.data.dao

import app.chat.GroupMessage
import androidx.room.Dao
import androidx.room.Query

@Dao
interface GroupMessageDao {
    @Query("SELECT * FROM group_message WHERE _id=:id")
    fun findById(id: Int): List<GroupMessage>

    @Query("UPDATE group_message SET type=6 WHERE _id=:id")
    fun updateType(id: Int)
    /**
     * Find items up to the item with id `id`
     */
    @Query("SELECT * FROM group_message WHERE _id<=:id")
    fun findUpToId(id: Int): List<GroupMessage>
}
