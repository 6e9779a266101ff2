/*
 * Opens AdDialogFragment2 in a bare Robolectric FragmentActivity and checks that showing it fails
 * with a RuntimeException thrown from Color.parseColor while the fragment's onViewReady runs.
 */
package app.reward2

import android.os.Looper
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdDialogFragment2Test {
    @Test
    fun theWatchSheetStopsAtItsTitlesHiddenColour() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()

        // Opening it colours the last two characters of its title by a hidden colour string (""), which Color can't parse
        val stop = assertThrows(RuntimeException::class.java) {
            // show only commits the fragment transaction, so the main looper is idled inside the
            // same assertThrows block to create the view and run onViewReady.
            AdDialogFragment2().show(host.supportFragmentManager, "sheet")
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The test matches stack frames, not the message, so the failure is tied to the colour
        // parse during view setup and not to any other RuntimeException.
        assertTrue(stop.stackTrace.any { it.methodName == "parseColor" })
        assertTrue(stop.stackTrace.any { it.className == AdDialogFragment2::class.java.name && it.methodName == "onViewReady" })
    }
}
