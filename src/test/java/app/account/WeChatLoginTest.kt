/*
 * Drives the WeChat login round trip under Robolectric. answerFromWeChat builds the intent
 * WXEntryActivity receives. WaitingScreen subscribes to AuthResult on the EventBus and hands each
 * one to WeChatLoginHelper.handleAuthResult, recording which callback fired in outcome. Before
 * each test, wireAsAppInitializerDoes sets the app context, MMKV and CacheManager. Each test opens
 * the waiting screen first, so its subscription exists, then delivers the answer and idles the
 * main looper before checking.
 */
package app.account

import DallaRex.DialogCallbacks
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.config2.BaseDialogActivity
import app.config2.BindingProperty
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.loading.binding.SpinnerBinding
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.tencent.mm.opensdk.channel.a.a as MessageChecksum

@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {
    companion object {
        // WeChat's answer to the login request, delivered to the app's entry activity as WeChat sends it
        fun answerFromWeChat(errCode: Int, code: String?, state: String? = WeChatLoginHelper.wxState): Intent {
            // The response's fields go into a Bundle through toBundle and are merged into the
            // intent's extras.
            val resp = SendAuth.Resp().also {
                it.errCode = errCode
                it.code = code
                it.state = state
            }
            val content = "weixin://sendresp"
            val sdkVersion = 0x28000000
            // An explicit intent, so Robolectric builds WXEntryActivity from it directly.
            return Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
                .putExtras(Bundle().also { resp.toBundle(it) })
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, sdkVersion)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, MessageChecksum.a(content, sdkVersion, "com.tencent.mm"))
        }
    }

    // Stands for a screen waiting for the login: it hands the AuthResult from the event bus to WeChatLoginHelper
    // as ProfileFragment does
    class WaitingScreen : BaseDialogActivity(), BindingProperty {
        /**
         * Lazy, so inflation waits until the activity has its layoutInflater.
         */
        override val binding by lazy { SpinnerBinding.inflate(layoutInflater) }
        override fun getScreenName() = "login"
        override fun initContent() {}
        /**
         * Stays empty until a callback fires; an empty value after a test means none fired.
         */
        var outcome = ""
        fun waitForWeChat() {
            // The subscription is keyed by AuthResult's class name, tied to this activity's
            // lifecycle at CREATED, and run on Dispatchers.Main.immediate, so the handler runs on
            // the main thread.
            ServiceLocator.get(EventBus::class.java).subscribe(
                this, AuthResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false,
            ) { result: AuthResult ->
                WeChatLoginHelper.handleAuthResult(this, result, object : DialogCallbacks {
                    override fun onConfirm() { outcome = "confirm" }
                    override fun onCancel() { outcome = "cancel" }
                    override fun onSkip() { outcome = "skip" }
                    // The refused-login test expects this callback.
                    override fun onDismiss2() { outcome = "denied" }
                })
            }
        }
    }

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        // MMKV has to be initialized before mmkvWithID opens the "login" store that CacheManager
        // is given.
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("login", MMKV.MULTI_PROCESS_MODE)))
    }

    /**
     * The subscription is made after setup, so the activity has already reached CREATED when the
     * answer arrives.
     */
    private fun waitingScreen() = Robolectric.buildActivity(WaitingScreen::class.java).setup().get().also { it.waitForWeChat() }

    @Test
    fun anAcceptedLoginSendsTheCodeToTheBackendAsFarAsItsCommonParams() {
        val screen = waitingScreen()

        // The code goes to UserManager.login, whose UserLogin request needs common params: they need a hidden
        // system-service name, so the login stops there (hidden-string failure)
        var failure: Throwable? = null
        val mainThread = Thread.currentThread()
        val handler = mainThread.uncaughtExceptionHandler
        // Whatever reaches the main thread's uncaught handler while the looper idles is kept in
        // failure. The handler is restored afterwards so later tests keep the normal handler.
        mainThread.setUncaughtExceptionHandler { _, e -> failure = e }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wx-code")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        mainThread.uncaughtExceptionHandler = handler

        assertTrue(entry.isFinishing)
        assertNotNull(failure)
        // The failure is identified by a buildCommonParams frame in its stack; outcome stays empty
        // because no dialog callback ran.
        assertTrue(failure!!.stackTrace.any { it.methodName == "buildCommonParams" })
        assertEquals("", screen.outcome)
    }

    @Test
    fun aRefusedLoginIsToldAndNotLoggedIn() {
        val screen = waitingScreen()

        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answerFromWeChat(BaseResp.ErrCode.ERR_AUTH_DENIED, null)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(entry.isFinishing)
        assertEquals("denied", screen.outcome)
        // The refusal must also show the toast text of that string resource.
        assertEquals(screen.getString(R.string.D363Doooo6o), ShadowToast.getTextOfLatestToast())
    }
}
