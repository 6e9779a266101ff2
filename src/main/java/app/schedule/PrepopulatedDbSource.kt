/*
 * Gives a Room database its starting content from bytes read by a channel file reader, and keeps
 * the DAO of the built database. buildDatabase must run before dao or dao() is read, or reading
 * the lateinit field throws.
 */
package app.schedule

import android.content.Context
import androidx.room.Room
import app.channel.reader.ChannelFileReader
import Dooo9ooD388.ContextHolder
import app.text2.StringLookup
import com.b.w.mob.ui.noviceaward.db.NoviceAwardDayTaskDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

/**
 * 预填充数据库源
 */
object PrepopulatedDbSource : Callable<InputStream> {

    val instance get() = this

    lateinit var dao: NoviceAwardDayTaskDao

    fun dao() = dao

    val databaseName = StringLookup.Strings.lookup("", "")

    fun buildDatabase(context: Context) {
        val db = Room.databaseBuilder(
            context,
            NoviceAwardDayTaskDatabase::class.java,
            databaseName
        ).createFromInputStream(this).build()

        db.also {
            dao = (it as NoviceAwardDayTaskDatabase).getDayTaskDao()
        }
    }

    /**
     * Room calls this when it creates the database from prepackaged data. All bytes are held in
     * memory, and each call wraps them in a new stream.
     */
    override fun call(): InputStream {
        val bytes = ChannelFileReader.readChannelBytes(
            ContextHolder.getLazy().appContext,
            StringLookup.Strings.lookup("", "")
        )
        return ByteArrayInputStream(bytes)
    }

}
