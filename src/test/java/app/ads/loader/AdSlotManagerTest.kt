package app.ads.loader

import DDeeeee5695.AdConfig
import DDeeeee5695.AdConfig2
import DDeeeee5695.AdSlot
import DDeeeee5695.ParallelConfig
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ad.error.ErrorCode8002
import app.ads.api.AdEventListener
import app.ads.api.AdInfo
import app.ads.api.BaseAdController
import app.ads.api.BaseAdLoader
import app.ads.api.FlyweightAd
import app.config.AdsSdk
import app.config.ClusterConfig
import app.config.PlatformManager
import app.config.PrivacyConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdSlotManagerTest {

    // An ad network as the adapters drive one: it fills a load at a fixed price (no fill when null) and,
    // once shown, reports the impression and the close.
    class NetworkAd(adInfo: AdInfo, private val fillPrice: Int?) : BaseAdController(adInfo) {
        override fun onAdShown() {
            super.onAdShown()
            Handler(Looper.getMainLooper()).post {
                if (fillPrice != null) onLoaded(platformId, platformAdId, fillPrice.toString())
                else onLoadFailed(ErrorCode8002())
            }
        }

        override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
            readyWithPrice(fillPrice.toString())
            closeAd()
        }
    }

    class NetworkLoader(private val platformId: Int, private val fillPrice: Int?) : BaseAdLoader() {
        override fun getAdapterId() = platformId
        override fun initAdapter(context: Context) {}
        override fun loadFormat100(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice)
        override fun loadFormat200(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice)
        override fun loadFormat300(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice)
        override fun loadFormat400(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice)
        override fun loadFormat500(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice)
        override fun loadFormat600(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice)
        override fun loadExtraFormat(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice)
        override fun loadAdditionalFormat(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice)
    }

    private fun entry(platformId: Int, adId: String) = AdConfig(platformId, adId, "100", 0, 1)

    private fun slot(slotId: Int, vararg waterfall: AdConfig) =
        AdSlot(slotId, "", 1, 0, null, ParallelConfig(waterfall.size, 0, waterfall.toList()), null)

    @Before
    fun startAdLayer() {
        val app = RuntimeEnvironment.getApplication()
        AdsSdk.init(
            app,
            ClusterConfig(ClusterConfig.Builder().withPrivacyConfig(object : PrivacyConfig {
                override fun isEnabled() = true
            }))
        )
        AdsSdk.registerAdapter(1002, NetworkLoader(1002, 300))
        AdsSdk.registerAdapter(2, NetworkLoader(2, 500))
        AdsSdk.registerAdapter(3, NetworkLoader(3, null))
        // The server's strategy, as PlatformManager keeps it once parsed (its JSON keys are hidden strings,
        // so it can't be sent through AdsSdk.setStrategy here).
        val strategy = AdConfig2(
            mapOf(1002 to "topon-app", 2 to "gdt-app", 3 to "baidu-app"),
            null,
            listOf(
                slot(1010, entry(1002, "splash-a"), entry(2, "splash-b"), entry(3, "splash-c")),
                slot(1020, entry(3, "feed-c")),
            )
        )
        PlatformManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
            .set(PlatformManager.instance, strategy)
    }

    private fun runMainUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun splashSlotLoadsAllNetworksShowsTheHighestBidAndReportsItsClose() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        var loaded: FlyweightAd? = null
        val shown = mutableListOf<String>()

        AdSlotManager.instance.requestAds(
            1010,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    loaded = adFlyweight
                    adFlyweight.show(activity, container, object : AdEventListener {
                        override fun onAdOpened() {}
                        override fun onAdLoaded() { shown += "loaded" }
                        override fun onAdFailed(adError: ApiError) { shown += "failed" }
                        override fun onAdTracked(
                            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
                            adActivityTime: Long, requestId: String,
                        ) { shown += "tracked $slotId $platformId $adId $price" }
                    })
                }

                override fun onNoAd() { shown += "no ad" }
            },
            scope = activity.lifecycleScope
        )
        runMainUntil { shown.size >= 2 }

        assertEquals(500, (loaded as BaseAdController).getPrice())
        assertEquals(listOf("loaded", "tracked 1010 2 splash-b 500"), shown)
    }

    @Test
    fun slotWhoseOnlyNetworkHasNoFillReportsNoAd() {
        var noAd = false
        var loaded = false
        AdSlotManager.getInstance().requestAds(1020, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) { loaded = true }
            override fun onNoAd() { noAd = true }
        })
        runMainUntil { noAd || loaded }

        assertTrue(noAd)
        assertTrue(!loaded)
    }
}
