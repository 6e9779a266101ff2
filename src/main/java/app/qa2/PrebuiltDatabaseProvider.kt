/*
 * Builds a Room database whose prepackaged contents are bytes read through ChannelFileReader, and
 * keeps its question-answer DAO. Room calls call() when it must create the database file, so
 * initialize must run once before dao is used.
 */
package app.qa2

import android.content.Context
import androidx.room.Room
import app.channel.reader.ChannelFileReader
import Dooo9ooD388.ContextHolder
import app.text2.StringLookup
import com.b.w.mobile.ui.qa.db.QADatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object PrebuiltDatabaseProvider : Callable<InputStream> {
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var dao: QuestionAnswerDao

    fun initialize(context: Context) {
        val room = Room.databaseBuilder(
            context,
            QADatabase::class.java,
            StringLookup.lookup("", "")
        )
            .createFromInputStream(this)
            .build()

        dao = room.qaDao()
    }

    // Room reads the prepackaged database contents from this stream
    override fun call(): InputStream = ByteArrayInputStream(
        ChannelFileReader.readChannelBytes(ContextHolder.lazy.appContext, StringLookup.lookup("", ""))
    )
}
