package login

import DallaRex.DialogCallbacks
import app.reward2.WalletTestHost
import backend.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Port 0 lets the system pick a free loopback port, and start() returns the running server.
     */
    private val backend = BackendStandIn().start()
    /**
     * Records which callback ran; it stays empty if neither onConfirm nor onCancel is called.
     */
    private var outcome = ""
    private val callback = object : DialogCallbacks {
        override fun onConfirm() { outcome = "confirm" }
        override fun onCancel() { outcome = "cancel" }
        override fun onSkip() {}
        override fun onDismiss2() {}
    }

    @Before
    fun wire() {
        // the app's context, cache and backend, with the network put under the common params' hidden service name
        WalletTestHost.wire(backend)
        // Clears the user info so the first test waits for a value that its own login fetched, not
        // one left by an earlier test.
        UserManager.userInfoFlow.value = null
    }

    @After
    fun signOut() {
        // UserManager's state is shared across tests, so a successful login must be undone here.
        UserManager.loggedInFlow.value = false
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun anAcceptedCodeSignsInAndFetchesTheUserInfo() {
        // runBlocking waits for any coroutine launched in its scope, so work that login starts in
        // `this` has finished before the asserts.
        runBlocking { UserManager.login(this, 1, "wx-code", callback) }

        assertEquals("confirm", outcome)
        assertTrue(UserManager.isLoggedIn)
        // UserManager's own watch of the login state then asks the backend for the account's info
        val info = runBlocking { withTimeout(10_000) { UserManager.userInfoFlow.first { it != null } } }
        assertTrue(info!!.openid.startsWith("dev-"))
    }

    @Test
    fun aRefusedSignInStaysSignedOut() {
        runBlocking { UserManager.login(this, 1, "", callback) }

        assertEquals("cancel", outcome)
        assertFalse(UserManager.isLoggedIn)
    }
}
