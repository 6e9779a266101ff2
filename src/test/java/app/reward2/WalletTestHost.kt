package app.reward2

import DDeeeee5695.AdConfig2
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.view.ViewGroup
import app.ads.api.AdEventListener
import app.ads.api.AdInfo
import app.ads.api.BaseAdController
import app.ads.api.BaseAdLoader
import app.ads.api.FlyweightAd
import app.ads.loader.AdSlotManagerTest
import app.config.ClusterConfig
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
import java.time.Duration

// Wires the app as AppInitializer does (context, MMKV-backed cache) and points its RPCs at the backend stand-in
object WalletTestHost {
    fun wire(backend: BackendStandIn) {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("cache", MMKV.MULTI_PROCESS_MODE)))
        // System service names are hidden strings (""): the connectivity service the common params read is put under that name
        systemService(app.getSystemService(ConnectivityManager::class.java))
        System.setProperty(HttpClient.BACKEND_URL_SETTING, backend.url)
    }

    /** A network as the ad adapters drive one: it fills each load, and a shown ad reports its impression and close at once. */
    class RecordingLoader(private val shownIn: MutableList<ViewGroup>) : BaseAdLoader() {
        inner class RecordingAd(adInfo: AdInfo) : BaseAdController(adInfo) {
            override fun onAdShown() {
                super.onAdShown()
                Handler(Looper.getMainLooper()).post { onLoaded(platformId, platformAdId, "500") }
            }

            override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
                shownIn += parentView
                readyWithPrice("500")
                closeAd()
            }
        }

        override fun getAdapterId() = 2
        override fun initAdapter(context: Context) {}
        override fun loadFormat100(adInfo: AdInfo): FlyweightAd = RecordingAd(adInfo)
        override fun loadFormat200(adInfo: AdInfo): FlyweightAd = RecordingAd(adInfo)
        override fun loadFormat300(adInfo: AdInfo): FlyweightAd = RecordingAd(adInfo)
        override fun loadFormat400(adInfo: AdInfo): FlyweightAd = RecordingAd(adInfo)
        override fun loadFormat500(adInfo: AdInfo): FlyweightAd = RecordingAd(adInfo)
        override fun loadFormat600(adInfo: AdInfo): FlyweightAd = RecordingAd(adInfo)
        override fun loadExtraFormat(adInfo: AdInfo): FlyweightAd = RecordingAd(adInfo)
        override fun loadAdditionalFormat(adInfo: AdInfo): FlyweightAd = RecordingAd(adInfo)
    }

    /**
     * Starts the ad layer with [slotId] filled by one network (the strategy's JSON keys are hidden: it is handed
     * over as parsed, as AdSlotManagerTest does); returns the containers its ads get shown in.
     */
    fun fillSlot(slotId: Int): MutableList<ViewGroup> {
        val shownIn = mutableListOf<ViewGroup>()
        AdSlotManagerTest.startAdLayer(ClusterConfig.Builder(),
            AdConfig2(mapOf(2 to "gdt-app"), null, listOf(AdSlotManagerTest.slot(slotId, AdSlotManagerTest.entry(2, "wallet-ad"))))
        ) { mapOf(2 to RecordingLoader(shownIn)) }
        return shownIn
    }

    /** Puts [service] under the hidden system-service name (""). */
    fun systemService(service: Any) {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("", service)
    }

    fun unwire() = System.clearProperty(HttpClient.BACKEND_URL_SETTING)

    /** Runs the main looper until [done] holds (the RPCs answer on other threads). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
