package app.reward2

import android.net.ConnectivityManager
import android.os.Looper
import app.http.HttpClient
import app.time.AppContextHolder
import backend.BackendStandIn
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

// Wires the app as AppInitializer does (context, MMKV-backed cache) and points its RPCs at the backend stand-in
object WalletTestHost {
    fun wire(backend: BackendStandIn) {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("cache", MMKV.MULTI_PROCESS_MODE)))
        // System service names are hidden strings (""): the connectivity service the common params read is put under that name
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("", app.getSystemService(ConnectivityManager::class.java))
        System.setProperty(HttpClient.BACKEND_URL_SETTING, backend.url)
    }

    fun unwire() = System.clearProperty(HttpClient.BACKEND_URL_SETTING)

    /** Runs the main looper until [done] holds (the RPCs answer on other threads). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
