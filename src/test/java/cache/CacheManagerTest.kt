/*
 * Checks that an Int written through CacheManager reads back after MMKV and CacheManager are
 * initialised again over the same "cache" ID.
 */
package cache

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {

    // Wired as AppInitializer does it: MMKV file -> MmkvStorage -> CacheManager
    private fun open() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("cache", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun valueReadsBackAfterTheStoreIsReopened() {
        open()
        CacheManager.getInstance().putInt("launch_count", 3)

        // This reopens the same MMKV ID, so the read goes through a newly built MmkvStorage over
        // the file written above.
        open()
        // A default of 0 tells a missing key apart from the stored 3.
        assertEquals(3, CacheManager.getInstance().getInt("launch_count", 0))
    }
}
