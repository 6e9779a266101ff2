/*
 * Checks the about screen under Robolectric: each of its two agreement entries starts
 * WebPageActivity, and nine taps on the app icon bring up a dialog whose message ends with the
 * current session id. Setup gives AppContextHolder the application and backs CacheManager with an
 * MMKV store before any activity is built.
 */
package PridaRix

import android.os.Looper
import android.widget.TextView
import Dddd114Ddd6.SessionManager
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import web.WebPageActivity

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        // MMKV.initialize must run before mmkvWithID opens the store; the id "about" gives this
        // class its own store.
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("about", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun agreementsOpenTheWebPageAndManyIconTapsShowTheSession() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        about.binding.userAgreement.performClick()
        // nextStartedActivity removes the intent it returns, so the next check sees only the
        // privacy click's intent.
        assertEquals(WebPageActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        about.binding.privacyAgreement.performClick()
        assertEquals(WebPageActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)

        // Idling the main looper runs whatever the taps queued, so the latest dialog exists before
        // its message is read.
        repeat(9) { about.binding.appIcon.performClick() }
        shadowOf(Looper.getMainLooper()).idle()

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.endsWith(SessionManager.sessionId().toString()))
    }
}
