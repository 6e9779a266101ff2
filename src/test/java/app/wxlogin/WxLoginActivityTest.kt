package app.wxlogin

import android.os.Looper
import app.account.WeChatLoginTest
import com.tencent.mm.opensdk.modelbase.BaseResp
import neo.android.ctscroge.tjb.wxapi.WXEntryActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class WxLoginActivityTest {
    @Test
    fun weChatsCodeStopsAtTheSignInDialogsHiddenInflaterName() {
        val login = Robolectric.buildActivity(WxLoginActivity::class.java).setup().get()

        // WeChat answers to the entry activity; the request's state is a hidden string (""), so the answer carries "".
        // The screen takes the code and first shows its "signing in" dialog, which asks for its LayoutInflater under a
        // hidden system-service name (""): the sign-in stops there, before the code reaches the backend
        val stop = assertThrows(RuntimeException::class.java) {
            Robolectric.buildActivity(WXEntryActivity::class.java,
                WeChatLoginTest.answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wx-code", "")).setup()
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(stop.stackTrace.any { it.className == "app.loading.TextDialogFragment" && it.methodName == "createBinding" })
        assertFalse(UserManager.isLoggedIn)
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
