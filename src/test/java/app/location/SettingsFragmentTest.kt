/*
 * Checks the settings page as MainActivity2 hosts it. Each entry's click either starts the
 * expected screen or toasts the app's version name. A switch turned off through the page's view
 * model is then read back by a fresh SettingsViewModel. The Before step wires the app context,
 * MMKV and CacheManager first, so a value one view model writes can be read by another.
 */
package app.location

import PridaRix.AboutActivity
import android.os.Looper
import app.settings.SettingsViewModel
import app.text2.MainActivity2
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import web.WebPageActivity

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        // MMKV must be initialized before mmkvWithID opens the store handed to CacheManager.
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
    }

    // The settings page as its standalone host shows it
    private fun settings(): Pair<MainActivity2, SettingsFragment> {
        val host = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // Drains the main looper so pending fragment work has run before single() demands exactly
        // one SettingsFragment.
        shadowOf(Looper.getMainLooper()).idle()
        return host to host.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    @Test
    fun entriesOpenAboutTheH5PageAndShowTheVersion() {
        val (host, page) = settings()

        page.binding.aboutItem.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // the H5 service page (the same one MainActivity's search button opens)
        page.binding.promptItem.performClick()
        assertEquals(WebPageActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        page.binding.versionItem.performClick()
        val versionName = host.packageManager.getPackageInfo(host.packageName, 0).versionName
        // The toast must carry exactly the package's version name as PackageManager reports it.
        assertEquals(versionName.toString(), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSwitchTurnedOffStaysOffForTheNextPage() {
        val (_, page) = settings()

        page.getViewModel().setVibrateOn(false)

        // A new view model on the same application reads false, so the setting lives in the shared
        // cache, not in the first instance.
        assertFalse(SettingsViewModel(RuntimeEnvironment.getApplication()).vibrateFlow.value)
    }
}
