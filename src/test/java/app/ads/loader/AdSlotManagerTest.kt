/*
 * Runs AdSlotManager against scripted networks. NetworkLoader answers every format with a
 * NetworkAd, which reports a fill at a fixed price or no fill, and either renders into the
 * container or fails its render. The companion's helpers are shared with the adapter tests: entry
 * and slot build the strategy, startAdLayer clears the layer's singletons and starts AdsSdk,
 * runMainUntil pumps the main looper, and requestAndShow requests a slot and shows whatever loads.
 * Before each test, three networks are set up: 1002 at price 300, 2 at 500 and 3 with no fill.
 * Slot 1010 holds all three; slot 1020 holds only the network with no fill.
 */
package app.ads.loader

import DDeeeee5695.AdConfig
import DDeeeee5695.AdConfig2
import DDeeeee5695.AdSlot
import DDeeeee5695.ParallelConfig
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ad.error.ErrorCode7006
import app.ad.error.ErrorCode8002
import app.ads.api.AdEventListener
import app.ads.api.AdFlyweightCache
import app.ads.api.AdInfo
import app.ads.api.AdWorkshopRegistry
import app.ads.api.BaseAdController
import app.ads.api.BaseAdLoader
import app.ads.api.FlyweightAd
import app.ads.slot.SlotCache
import app.config.AdsSdk
import app.config.ClusterConfig
import app.config.PlatformManager
import app.config.PrivacyConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdSlotManagerTest {

    // An ad network as the adapters drive one: it fills a load at a fixed price (no fill when null) and,
    // once shown, puts its ad view into the screen's container, reports the impression and the close (or, when
    // it doesn't render, reports the show as failed).
    class NetworkAd(adInfo: AdInfo, private val fillPrice: Int?, private val renders: Boolean = true) : BaseAdController(adInfo) {
        /**
         * The load result is posted to the main looper, so it arrives on a later looper turn and
         * not during this call. A null fillPrice reports ErrorCode8002 as the failure.
         */
        override fun onAdShown() {
            super.onAdShown()
            Handler(Looper.getMainLooper()).post {
                if (fillPrice != null) onLoaded(platformId, platformAdId, fillPrice.toString())
                else onLoadFailed(ErrorCode8002())
            }
        }

        /**
         * Render, price report and close all happen inside this one call. A network that doesn't
         * render reports ErrorCode7006 and adds nothing to the container.
         */
        override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
            if (!renders) return onRenderFailed(ErrorCode7006())
            parentView.addView(View(activity))
            readyWithPrice(fillPrice.toString())
            closeAd()
        }
    }

    /**
     * Every format method returns the same NetworkAd, so a slot's model never changes what loads;
     * initAdapter does nothing.
     */
    class NetworkLoader(private val platformId: Int, private val fillPrice: Int?, private val renders: Boolean = true) : BaseAdLoader() {
        override fun getAdapterId() = platformId
        override fun initAdapter(context: Context) {}
        override fun loadFormat100(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice, renders)
        override fun loadFormat200(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice, renders)
        override fun loadFormat300(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice, renders)
        override fun loadFormat400(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice, renders)
        override fun loadFormat500(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice, renders)
        override fun loadFormat600(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice, renders)
        override fun loadExtraFormat(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice, renders)
        override fun loadAdditionalFormat(adInfo: AdInfo): FlyweightAd = NetworkAd(adInfo, fillPrice, renders)
    }

    companion object {
        fun entry(platformId: Int, adId: String, model: String = "100") = AdConfig(platformId, adId, model, 0, 1)

        /**
         * The entry count goes into ParallelConfig with the list, for example 3 for slot 1010.
         */
        fun slot(slotId: Int, vararg waterfall: AdConfig) =
            AdSlot(slotId, "", 1, 0, null, ParallelConfig(waterfall.size, 0, waterfall.toList()), null)

        /**
         * Starts the ad layer as the app does (AdsSdk.init, then the adapters), with the server's strategy as
         * PlatformManager keeps it once parsed (its JSON keys are hidden strings, so it can't be sent through
         * AdsSdk.setStrategy here). What an earlier test left in the layer's singletons is cleared first.
         */
        fun startAdLayer(config: ClusterConfig.Builder, strategy: AdConfig2, adapters: () -> Map<Int, BaseAdLoader>) {
            // Done before init: clearing initialized lets AdsSdk.init run again, the caches from
            // an earlier test are emptied, and PlatformManager already holds the strategy when
            // init reads it.
            AdsSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(AdsSdk, false)
            AdWorkshopRegistry.adWorkshops.clear()
            AdFlyweightCache.instance.cache.clear()
            SlotCache::class.java.getDeclaredField("cache").apply { isAccessible = true }.set(SlotCache.instance, null)
            PlatformManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
                .set(PlatformManager.instance, strategy)
            // The privacy config always reports itself enabled.
            AdsSdk.init(RuntimeEnvironment.getApplication(), ClusterConfig(config.withPrivacyConfig(object : PrivacyConfig {
                override fun isEnabled() = true
            })))
            // Adapters are built and registered only after init, on the freshly started SDK.
            adapters().forEach { (platformId, adapter) -> AdsSdk.registerAdapter(platformId, adapter) }
        }

        fun runMainUntil(done: () -> Boolean) {
            // The wait is capped at 5 s of real time; each round moves the looper 50 ms and sleeps
            // 10 ms. On timeout it returns quietly, and the caller's asserts report what is
            // missing.
            val deadline = System.currentTimeMillis() + 5000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }

        /** Requests the slot as the screens do, shows what it answers in the container and notes each callback. */
        fun requestAndShow(slotId: Int, activity: ComponentActivity, container: ViewGroup, events: MutableList<String>,
                           adWidth: Int = 0, onLoaded: (FlyweightAd) -> Unit = {}): Array<FlyweightAd?> {
            // A one-slot array lets the listener hand the ad out. It is still null on return if
            // nothing has loaded yet, so callers read it after runMainUntil.
            val loaded = arrayOfNulls<FlyweightAd>(1)
            AdSlotManager.instance.requestAds(
                slotId,
                adWidth,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        loaded[0] = adFlyweight
                        onLoaded(adFlyweight)
                        // The ad is shown into the container as soon as it loads. Events are kept
                        // as strings in order, for example "loaded" and then "tracked 1010 2
                        // splash-b 500".
                        adFlyweight.show(activity, container, object : AdEventListener {
                            override fun onAdOpened() { events += "opened" }
                            override fun onAdLoaded() { events += "loaded" }
                            override fun onAdFailed(adError: ApiError) { events += "failed" }
                            override fun onAdTracked(
                                uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
                                adActivityTime: Long, requestId: String,
                            ) { events += "tracked $slotId $platformId $adId $price" }
                        })
                    }

                    override fun onNoAd() { events += "no ad" }
                },
                scope = activity.lifecycleScope
            )
            return loaded
        }
    }

    @Before
    fun startAdLayer() {
        startAdLayer(
            ClusterConfig.Builder(),
            AdConfig2(
                mapOf(1002 to "topon-app", 2 to "gdt-app", 3 to "baidu-app"),
                null,
                listOf(
                    slot(1010, entry(1002, "splash-a"), entry(2, "splash-b"), entry(3, "splash-c")),
                    slot(1020, entry(3, "feed-c")),
                )
            )
        ) { mapOf(1002 to NetworkLoader(1002, 300), 2 to NetworkLoader(2, 500), 3 to NetworkLoader(3, null)) }
    }

    @Test
    fun splashSlotLoadsAllNetworksShowsTheHighestBidAndReportsItsClose() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val shown = mutableListOf<String>()

        // Network 1002 fills at 300, network 2 at 500 and network 3 not at all, so the shown ad is
        // network 2's at 500.
        val loaded = requestAndShow(1010, activity, container, shown)
        runMainUntil { shown.size >= 2 }

        assertEquals(500, (loaded[0] as BaseAdController).getPrice())
        assertEquals(listOf("loaded", "tracked 1010 2 splash-b 500"), shown)
    }

    @Test
    fun slotWhoseOnlyNetworkHasNoFillReportsNoAd() {
        var noAd = false
        var loaded = false
        // No container is involved; only the listener's answer is checked.
        AdSlotManager.getInstance().requestAds(1020, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) { loaded = true }
            override fun onNoAd() { noAd = true }
        })
        runMainUntil { noAd || loaded }

        assertTrue(noAd)
        assertTrue(!loaded)
    }

    @Test
    fun aPreloadedSlotCanBeShownOnceItsAdHasLoadedNotWhileLoading() {
        AdSlotManager.getInstance().preloadAd(1010)
        // Right after preloading, the fill is still queued on the main looper, so nothing can be
        // shown yet.
        assertFalse(AdSlotManager.getInstance().canShowAd(1010))
        runMainUntil { AdSlotManager.getInstance().hasAd(1010) }

        assertTrue(AdSlotManager.getInstance().canShowAd(1010))
    }
}
