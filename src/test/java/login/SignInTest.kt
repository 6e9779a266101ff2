package login

import DallaRex.DialogCallbacks
import android.net.ConnectivityManager
import app.http.HttpClient
import app.time.AppContextHolder
import backend.BackendStandIn
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = BackendStandIn().start()
    private var outcome = ""
    private val callback = object : DialogCallbacks {
        override fun onConfirm() { outcome = "confirm" }
        override fun onCancel() { outcome = "cancel" }
        override fun onSkip() {}
        override fun onDismiss2() {}
    }

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        // The request's common params ask for the network under a hidden system-service name (""): put it there
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("", app.getSystemService(ConnectivityManager::class.java))
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("sign-in", MMKV.MULTI_PROCESS_MODE)))
        System.setProperty(HttpClient.BACKEND_URL_SETTING, backend.url)
        UserManager.userInfoFlow.value = null
    }

    @After
    fun signOut() {
        UserManager.loggedInFlow.value = false
        System.clearProperty(HttpClient.BACKEND_URL_SETTING)
        backend.close()
    }

    @Test
    fun anAcceptedCodeSignsInAndFetchesTheUserInfo() {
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
