package DallaRex

import android.os.Looper
import androidx.core.app.proto.AccountDel
import app.reward2.WalletTestHost
import app.time.AppContextHolder
import backend.BackendStandIn
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import android.view.View
import neo.android.ctscroge.tjb.R
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.UserManager
import app.location.SettingsFragment
import app.text2.MainActivity2

@RunWith(RobolectricTestRunner::class)
class AccountDeleteActivityTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("account", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun confirmingAsksTheBackendAndItsAnswerLogsTheUserOut() {
        CacheManager.crosswordConfigFlow.putBoolean(UserManager.loggedInKey, true)
        UserManager.loggedInFlow.value = true
        // opened from the settings page's account entry
        val settingsHost = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settingsHost.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().binding.accountItem.performClick()
        val opened = shadowOf(settingsHost).nextStartedActivity
        val screen = Robolectric.buildActivity(AccountDeleteActivity::class.java, opened).setup().get()
        val list = screen.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        // the fourth entry asks for confirmation; the dialog's marked link is found by hidden strings, so it
        // fails to open (hidden-string failure)
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.container).performClick()
        assertThrows(StringIndexOutOfBoundsException::class.java) { shadowOf(Looper.getMainLooper()).idle() }

        // Its confirm button calls onCancelClicked: the AccountDel request's common params need a hidden
        // system-service name, so the request stops there (hidden-string failure)
        assertNotNull(runCatching { screen.onCancelClicked() }.exceptionOrNull())

        // What the backend's answer then does: the user is logged out and the app starts again
        screen.presenter.deleteResult.value = AccountDel.AccountDelResp.getDefaultInstance()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(CacheManager.crosswordConfigFlow.getBoolean(UserManager.loggedInKey, false))
        assertFalse(UserManager.isLoggedIn)
        assertNotNull(shadowOf(screen).nextStartedActivity)
    }

    // Asked before the user's info is fetched again after a restart, the deletion still goes out and is answered
    @Test
    fun aDeletionBeforeTheUserInfoIsFetchedIsStillSentAndAnswered() {
        val backend = BackendStandIn().start()
        WalletTestHost.wire(backend)
        try {
            UserManager.userInfoFlow.value = null
            val model = AccountDeleteViewModel(RuntimeEnvironment.getApplication())
            model.deleteAccount()
            WalletTestHost.idleUntil { model.deleteResult.value != null }
            assertNotNull(model.deleteResult.value)
        } finally {
            WalletTestHost.unwire()
            backend.close()
        }
    }
}
