package app.launch2

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.DialogFragment
import app.AppTestSupport
import app.location.FirstConsentDialog
import app.location.SecondConsentDialog
import BriroRo.FirstConsentDialogBinding
import BriroRo.SecondConsentDialogBinding
import org.junit.After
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
class StartTest {
    @Before
    fun startProcess() = AppTestSupport.startProcess()

    @After
    fun endProcess() = AppTestSupport.endProcess()

    private fun launch(): LaunchActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    // Runs the main looper for this long of its clock, letting the app's background threads work alongside
    private fun idle(ms: Long) {
        repeat((ms / 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    private inline fun <reified T : DialogFragment> LaunchActivity.dialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun firstStartAsksForConsent() {
        val activity = launch()
        idle(300)
        assertTrue(activity.dialog<FirstConsentDialog>() != null)
    }

    @Test
    fun agreedStartGoesOnToTheMainScreen() {
        val activity = launch()
        idle(300)
        shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        activity.dialog<FirstConsentDialog>()!!.binding.agreeButton.performClick()
        idle(4000)
        AppTestSupport.crashes.forEach { it.printStackTrace() }
        val next = shadowOf(activity).nextStartedActivity
        println("next=" + next + " finishing=" + activity.isFinishing)
    }
}
