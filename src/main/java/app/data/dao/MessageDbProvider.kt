/*
 * Lazily builds a Room message database whose first creation is prepopulated from bytes that
 * call() reads through ChannelFileReader.
 */
package app.data.dao

import Dooo9ooD388.ContextHolder
import app.channel.reader.ChannelFileReader
import app.text2.StringLookup
import androidx.room.Room
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

class MessageDbProvider : Callable<InputStream> {

    companion object {
        @JvmField
        val instance = MessageDbProvider()

        // The database is prepopulated from the stream supplied by call()
        @JvmField
        val daoLazy: Lazy<GroupMessageDao> = lazy { Room.databaseBuilder(ContextHolder.get().appContext, MessageDatabase::class.java, StringLookup.decode("", "")).createFromInputStream(instance).build().messageDao() }

    }

    /**
     * The lazy value is shared, so every access returns the same DAO, and the first access builds
     * the database.
     */
    val dao: GroupMessageDao
        get() = daoLazy.value


    /**
     * Room invokes this when it must create the database from the prepackaged copy; the whole
     * content is held in memory.
     */
    override fun call(): InputStream {
        val bytes = ChannelFileReader.readChannelBytes(ContextHolder.get().appContext, StringLookup.decode("", ""))
        return ByteArrayInputStream(bytes)
    }
}
