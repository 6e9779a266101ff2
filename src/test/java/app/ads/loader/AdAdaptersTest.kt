package app.ads.loader

import DDeeeee5695.AdConfig2
import ad.feed2.TikTokAdapter
import ad.kuaishou.adapter.KsAdapterFactory
import ad.tencent.TencentAdProvider
import ads.baidu.adapter.BaiduAdProvider
import android.app.Activity
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.ads.api.RewardVerifiable
import app.ads.api.RewardVerifyCallback
import app.ads.loader.AdSlotManagerTest.Companion.entry
import app.ads.loader.AdSlotManagerTest.Companion.requestAndShow
import app.ads.loader.AdSlotManagerTest.Companion.runMainUntil
import app.ads.loader.AdSlotManagerTest.Companion.slot
import app.ads.loader.AdSlotManagerTest.Companion.startAdLayer
import app.config.ActivityProvider
import app.config.ClusterConfig
import appads.AppAdsAdapter
import com.b.w.ad.gromore.tencent.s2sbidding.adapter.GdtS2SCustomerNative
import com.qq.e.ads.nativ.NativeExpressADView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The real adapters on the SDK stand-ins, through AdSlotManager as the app calls it: for each format the
// networks carry, a slot of one network loads, shows in the screen's container, and the app's callbacks fire.
@RunWith(RobolectricTestRunner::class)
class AdAdaptersTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    // TopOn, Baidu, Kuaishou, GDT. CSJ/GroMore (1001) reports its impressions at a price formatted by a hidden
    // pattern ("100,000"), which can't be read back: its ads can't show here.
    private val networks = listOf(1002, 3, 5, 2)

    private fun start(vararg slots: DDeeeee5695.AdSlot, customLocalConfig: JSONObject? = null) = startAdLayer(
        ClusterConfig.Builder().apply {
            activityProvider = object : ActivityProvider {
                override val currentActivity: Activity get() = activity
            }
            this.customLocalConfig = customLocalConfig
        },
        AdConfig2(mapOf(1002 to "topon-app", 2 to "gdt-app", 3 to "baidu-app", 5 to "90001", 1001 to "csj-app"),
            null, slots.toList())
    ) {
        // As AppInitializer registers them.
        mapOf(2 to TencentAdProvider(), 3 to BaiduAdProvider(), 5 to KsAdapterFactory(), 1002 to AppAdsAdapter(),
            1001 to TikTokAdapter())
    }

    // One slot per network in the format's model; each loads and shows. Answers the callbacks each one fired.
    private fun showOnEachNetwork(model: String, networks: List<Int>, settle: (List<String>) -> Boolean): List<List<String>> {
        start(*networks.map { slot(it * 10 + 1, entry(it, "${it}0$model", model)) }.toTypedArray())
        return networks.map { platformId ->
            val container = FrameLayout(activity).also { activity.setContentView(it) }
            val events = mutableListOf<String>()
            requestAndShow(platformId * 10 + 1, activity, container, events) { ad ->
                (ad as? RewardVerifiable)?.setRewardVerifyCallback(object : RewardVerifyCallback {
                    override fun onRewardVerified() { events += "rewarded" }
                })
            }
            runMainUntil { settle(events) }
            events.also { assertTrue("$platformId: $it", settle(it)) }
        }
    }

    private fun closed(events: List<String>) = events.any { it.startsWith("tracked") }

    @Test
    fun splashShowsInTheContainerAndReportsItsImpressionAndClose() {
        showOnEachNetwork("100", networks, ::closed).forEach { assertEquals("loaded", it.first()) }
    }

    @Test
    fun rewardVideoRewardsTheUserAndCloses() {
        showOnEachNetwork("700", networks, ::closed).forEach { assertTrue(it.toString(), "rewarded" in it) }
    }

    @Test
    fun interstitialShowsOverTheScreenAndCloses() {
        // Kuaishou's full-screen video reports its load at a price that is a hidden string.
        showOnEachNetwork("300", networks - 5, ::closed).forEach { assertEquals("loaded", it.first()) }
    }

    // GDT's feed and banner ads report their load at a price that is a hidden string.
    @Test
    fun feedAndBannerAdsShowTheirImpressionInTheContainer() {
        for (model in listOf("500", "600")) {
            showOnEachNetwork(model, networks - 2) { "loaded" in it }
        }
    }

    // GroMore loads a code id through the custom adapter its local config names (the app's CustomLocalConfig).
    @Test
    fun groMoreLoadsThroughTheCustomAdapterItsLocalConfigNames() {
        start(slot(4001, entry(1001, "feed-code", "500")), slot(4002, entry(1001, "broken-code")),
            customLocalConfig = JSONObject()
                .put("feed-code", JSONObject().put("class_name", GdtS2SCustomerNative::class.java.name).put("adn_slot_id", "gdt-feed"))
                .put("broken-code", JSONObject().put("class_name", "no.such.Loader")))
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val fed = mutableListOf<String>()
        requestAndShow(4001, activity, container, fed, adWidth = 360)
        val broken = mutableListOf<String>()
        requestAndShow(4002, activity, FrameLayout(activity), broken)
        runMainUntil { fed.isNotEmpty() && broken.isNotEmpty() }

        assertEquals(listOf("loaded"), fed)
        assertTrue(container.getChildAt(0) is NativeExpressADView)
        assertEquals(listOf("no ad"), broken)

        // asked with no template width, the adapter loads an ad the app would render from its parts: the feed
        // controller renders templates only, and answers no ad
        val selfRendered = mutableListOf<String>()
        requestAndShow(4001, activity, FrameLayout(activity), selfRendered)
        runMainUntil { selfRendered.isNotEmpty() }
        assertEquals(listOf("no ad"), selfRendered)
    }
}
