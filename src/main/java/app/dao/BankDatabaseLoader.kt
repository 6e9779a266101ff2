/*
 * Opens the idiom and word Room databases and keeps their DAOs in lateinit fields for other code
 * to query. The object serves as the createFromInputStream source for both builders. Room calls
 * call() when it must create a database file, and call() returns bytes read by ChannelFileReader
 * as an in-memory stream.
 */
package app.dao

import android.content.Context
import androidx.room.Room
import app.channel.reader.ChannelFileReader
import app.context.AppContextHolder
import app.text2.StringLookup
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object BankDatabaseLoader : Callable<InputStream> {
    /**
     * Both DAOs throw if they are read before buildDatabases has run.
     */
    lateinit var idiomDao: IdiomDao
    lateinit var wordDao: WordDao

    // Supplies the prepackaged database content Room copies on first open
    override fun call(): InputStream {
        val name = StringLookup.decode("", "")
        return ByteArrayInputStream(
            ChannelFileReader.readChannelBytes(
                AppContextHolder.getInstance().getAppContext(),
                name
            )
        )
    }

    fun buildDatabases(context: Context) {
        val idiomDatabase = Room.databaseBuilder(
            context,
            IdiomDatabase::class.java,
            StringLookup.decode("", "")
        ).createFromInputStream(this).build()
        idiomDao = idiomDatabase.getIdiomDao()

        val wordDatabase = Room.databaseBuilder(
            context,
            WordDatabase::class.java,
            StringLookup.decode("", "")
        ).createFromInputStream(this).build()
        wordDao = wordDatabase.getWordDao()
    }
}
