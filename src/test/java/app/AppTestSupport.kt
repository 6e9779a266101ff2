package app

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import app.channel.lookup.ChannelManager
import app.config.AdsSdk
import app.config2.ActivityTracker
import app.config2.ConfigCache
import app.http.HttpClient
import app.text2.AppInitializer
import app.welvevan.WelveVanReceiver
import backend.BackendStandIn
import org.robolectric.Robolectric

/** What a device does at process start but Robolectric does not, and the backend the app talks to. */
object AppTestSupport {
    /** The backend stand-in, started once for the JVM; app.backend.url points the app at it. */
    val backend: BackendStandIn by lazy {
        BackendStandIn().start().also { System.setProperty(HttpClient.BACKEND_URL_SETTING, it.url) }
    }

    /**
     * What reached the process's uncaught-exception handler: on a device the app would have crashed there. Crash
     * reports (Bugly) hand a crash on to the handler that was set before them, so a test can see it.
     */
    val crashes = mutableListOf<Throwable>()

    /** Forgets the crashes so far and hears the next ones first (a crash report that crashed once ends the process). */
    fun clearCrashes() {
        crashes.clear()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    }

    /**
     * Robolectric gives each test a new Application but keeps static singletons for the whole JVM: resets the ones
     * that tie themselves to the first Application, then creates the manifest's content providers.
     */
    fun startProcess() {
        backend
        clearCrashes()
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "neo.android.ctscroge.tjb.androidx-startup")
    }

    /** After a test: the next test's Application starts the app afresh (AppInitializer runs before any @Before). */
    fun endProcess() {
        // the channel lookup keeps the first Application and the preferences it read
        val channels = ChannelManager::class.java
        channels.getDeclaredField("initialized").apply { isAccessible = true }.set(ChannelManager, false)
        channels.getDeclaredField("context").apply { isAccessible = true }.set(ChannelManager, null)
        val sources = channels.getDeclaredField("sourcesLazy\$delegate").apply { isAccessible = true }
        val array = (sources.get(ChannelManager) as Lazy<*>).value as Array<Any?>
        array.indices.forEach { array[it] = array[it]!!.javaClass.getDeclaredConstructor().newInstance() }
        AdsSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(AdsSdk, false)
        AppInitializer.readyState.value = false
        for (name in listOf("nonExcludedCount", "startedCount")) {
            ActivityTracker::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ActivityTracker.INSTANCE, 0)
        }
        ConfigCache.setConfig(null)
        // the screen broadcasts' receiver registers once for the process, with the first Application
        WelveVanReceiver::class.java.getDeclaredField("registered").apply { isAccessible = true }
            .set(WelveVanReceiver.instance, false)
    }
}
