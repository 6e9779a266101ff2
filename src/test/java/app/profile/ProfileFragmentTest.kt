package app.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.reward2.WalletManager
import app.reward2.WalletTestHost
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    // Test-only host (MainActivity's profile tab holds it in the app)
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = android.R.id.content + 1 })
        }
    }

    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        UserManager.loggedInFlow.value = false
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun profileShowsTheSignedInUserAndTheBalanceAndItsSliderWaitsForTheBalanceText() {
        WalletTestHost.wire(backend)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val profile = ProfileFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, profile).commitNow()
        // Signed in: the user info comes from the backend stand-in
        UserManager.loggedInFlow.value = true
        WalletTestHost.idleUntil { profile.binding.tvNickname.text.startsWith("user ") }

        assertTrue(profile.binding.tvNickname.text.startsWith("user "))
        // On resume the balance is formatted by a hidden pattern (""): a new balance then shows as coins over the rate
        WalletManager.amountFlow.value = 250
        WalletTestHost.idleUntil { profile.binding.tvBalanceAmount.text.isNotEmpty() }
        assertEquals("250.0", profile.binding.tvBalanceAmount.text.toString())
        // The slider's reward ad waits for the balance text, which its copy button formats with a hidden
        // pattern (""): the text stays empty and the avatar only toasts
        profile.binding.btnCopyId.performClick()
        profile.binding.avatar.performClick()
        assertEquals("", profile.binding.tvBalance.text.toString())
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
