/*
 * Loads a track list from a channel file and publishes it through a state flow.
 */
package app.music.list

import android.app.Application
import app.channel.reader.ChannelFileReader
import app.config2.BaseAndroidViewModel
import app.text2.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow

class NoviceAwardViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Null until loadItems runs, or when parsing yields null. Entries may also be null.
     */
    val items = MutableStateFlow<List<MusicTrack?>?>(null)

    fun loadItems() {
        // String(bytes) decodes with the platform default charset, which is UTF-8 on Android.
        val text = String(
            ChannelFileReader.readChannelBytes(
                getApplication(),
                StringLookup.decode(
                    "",
                    ""
                )
            )
        )
        items.value = parseTrackList(text)?.ylist
    }
}
