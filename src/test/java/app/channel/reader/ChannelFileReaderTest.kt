/*
 * Reads sample.txt from the test application's assets through ChannelFileReader and checks that
 * its bytes decode as UTF-8 to the exact text, including the trailing newline.
 */
package app.channel.reader

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelFileReaderTest {

    @Test
    fun readsAPlainAsset() {
        val bytes = ChannelFileReader.readChannelBytes(RuntimeEnvironment.getApplication(), "sample.txt")

        assertEquals("plain asset\n", bytes.toString(Charsets.UTF_8))
    }
}
