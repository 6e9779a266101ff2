/*
 * Gives the location tests a bare activity plus helpers that wire the app's cache, build that
 * activity, add a tab fragment to its frame and drain the main looper. showTab calls wireApp
 * first, so each tab starts from an emptied cache.
 */
package app.location

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Test-only host for the main screen's tab pages (MainActivity is not in the build yet)
class TabHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        super.onCreate(savedInstanceState)
        // This frame's id, android.R.id.content + 1, is the container showTab adds fragments to;
        // the two must match.
        setContentView(android.widget.FrameLayout(this).apply { id = android.R.id.content + 1 })
    }
}

object TravelTestHost {
    // Wired as AppInitializer does it: the app context, then the MMKV-backed cache
    fun wireApp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("cache", MMKV.MULTI_PROCESS_MODE)))
        // Clearing after init drops values earlier tests wrote to the shared "cache" store.
        CacheManager.instance().clear()
    }

    fun <F : Fragment> showTab(newFragment: () -> F): Pair<TabHostActivity, F> {
        wireApp()
        // The fragment is created after wireApp, so whatever the lambda saves, such as a city,
        // lands in the cleared cache.
        val fragment = newFragment()
        val host = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, fragment).commitNow()
        idle()
        return host to fragment
    }

    fun app() = RuntimeEnvironment.getApplication()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
