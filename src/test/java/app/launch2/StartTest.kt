package app.launch2

import android.app.NotificationManager
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.AppTestSupport
import app.launch.LaunchGate
import app.text2.AppInitializer
import app.location.FirstConsentDialog
import app.location.SecondConsentDialog
import java.time.Duration
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start as a user meets it: the launcher's activity, the consent dialogs, and where the launch hands on to the
 * main screen. Each path goes as far as the code goes: past the consent, the launch stops at a hidden string.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun startProcess() = AppTestSupport.startProcess()

    @After
    fun endProcess() = AppTestSupport.endProcess()

    private fun launch(): LaunchActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(intent.component!!.className).asSubclass(LaunchActivity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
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

    private fun notificationsOff() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    }

    @Test
    fun firstStartAsksForConsentOnTheLaunchScreen() {
        val activity = launch()
        idle(500)

        assertTrue(activity is SplashActivity)
        assertNotNull(activity.dialog<FirstConsentDialog>())
        assertFalse(LaunchGate.isLaunchReady)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun refusingTwiceEndsTheLaunch() {
        val activity = launch()
        idle(500)

        activity.dialog<FirstConsentDialog>()!!.binding.cancelButton.performClick()
        idle(500)
        assertNotNull(activity.dialog<SecondConsentDialog>())
        assertFalse(activity.isFinishing)

        activity.dialog<SecondConsentDialog>()!!.binding.cancelButton.performClick()
        idle(500)
        assertTrue(activity.isFinishing)
        assertFalse(LaunchGate.isLaunchReady)
    }

    @Test
    fun agreeingStopsAtTheHiddenNotificationPermission() {
        val activity = launch()
        idle(500)

        activity.dialog<FirstConsentDialog>()!!.binding.agreeButton.performClick()
        idle(500)

        // the consent is kept, then the permission request names a hidden permission ("")
        assertTrue(LaunchGate.isLaunchReady)
        val crash = AppTestSupport.crashes.single()
        assertTrue(crash is IllegalArgumentException)
        assertTrue(crash.stackTrace.any { it.methodName == "requestNotificationPermission" })
    }

    @Test
    fun withNotificationsOffTheAgreedLaunchStopsAtTheStrategyRequest() {
        notificationsOff()
        val activity = launch()
        idle(500)

        activity.dialog<FirstConsentDialog>()!!.binding.agreeButton.performClick()
        idle(3000)

        assertStopsAtTheStrategyRequest()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aLaterStartAfterConsentGoesStraightOn() {
        notificationsOff()
        val first = launch()
        idle(500)
        first.dialog<FirstConsentDialog>()!!.binding.agreeButton.performClick()
        idle(3000)

        // the process starts again: the Application's start, then the launcher, which asks for no consent now
        AppTestSupport.endProcess()
        AppInitializer().start(RuntimeEnvironment.getApplication())
        AppTestSupport.clearCrashes()
        val again = launch()
        idle(3000)

        assertNull(again.dialog<FirstConsentDialog>())
        assertTrue(LaunchGate.isLaunchReady)
        assertStopsAtTheStrategyRequest()
    }

    // the ad strategy request builds its common parameters, whose network type asks for a system service under a
    // hidden name ("") and casts the null it gets
    private fun assertStopsAtTheStrategyRequest() {
        val crash = AppTestSupport.crashes.last()
        assertTrue(crash is NullPointerException)
        assertTrue(crash.stackTrace.any { it.methodName == "fetchStrategy" })
    }

    @Test
    fun theLaunchHandsOnToTheMainScreen() {
        val activity = launch()
        idle(500)

        activity.startLoadingFlow()
        idle(1000)

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
