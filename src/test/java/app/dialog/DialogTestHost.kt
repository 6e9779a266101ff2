package app.dialog

import DDeeeee5695.AdConfig2
import android.net.ConnectivityManager
import ads.baidu.adapter.BaiduAdProvider
import android.os.Looper
import app.ads.loader.AdSlotManagerTest
import app.config.ClusterConfig
import app.config2.BaseDialogActivity
import app.config2.BindingProperty
import app.loading.binding.SpinnerBinding
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** A page that shows the app's dialogs. */
class DialogHostActivity : BaseDialogActivity(), BindingProperty {
    override val binding by lazy { SpinnerBinding.inflate(layoutInflater) }
    override fun getScreenName() = "page"
    override fun initContent() {}

    // System service names are hidden strings (""): the page's loading hints take their layout inflater
    // under that name from the activity
    override fun getSystemService(name: String): Any? = if (name == "") layoutInflater else super.getSystemService(name)

    companion object {
        fun start(): DialogHostActivity {
            val app = RuntimeEnvironment.getApplication()
            AppContextHolder.setAppContext(app)
            // ... and the task reports' device values the connectivity service, from the app context
            Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("", app.getSystemService(ConnectivityManager::class.java))
            MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
            CacheManager.init(MmkvStorage(MMKV.mmkvWithID("cache", MMKV.MULTI_PROCESS_MODE)))
            return Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        }

        // The ad layer as the app starts it, with the Baidu stand-in (3) and a network that never fills (2), and the
        // server's strategy for the reward video slot naming one of them (null: no slots). The strategy's JSON keys
        // are hidden strings: in the running app no slot has a network and no ad fills.
        fun rewardVideoFrom(platformId: Int?) = AdSlotManagerTest.startAdLayer(
            ClusterConfig.Builder(),
            AdConfig2(mapOf(3 to "baidu-app", 2 to "gdt-app"), null,
                listOfNotNull(platformId?.let { AdSlotManagerTest.slot(2000, AdSlotManagerTest.entry(it, "video-$it", "700")) }))
        ) { mapOf(3 to BaiduAdProvider(), 2 to AdSlotManagerTest.NetworkLoader(2, null)) }

        // The Baidu stand-in fills the given slots with a video that plays and closes
        fun videoAdsIn(vararg slotIds: Int) = AdSlotManagerTest.startAdLayer(
            ClusterConfig.Builder(),
            AdConfig2(mapOf(3 to "baidu-app"), null,
                slotIds.map { AdSlotManagerTest.slot(it, AdSlotManagerTest.entry(3, "video-$it", "700")) })
        ) { mapOf(3 to BaiduAdProvider()) }

        fun runMainUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + timeoutMillis
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }
    }
}
