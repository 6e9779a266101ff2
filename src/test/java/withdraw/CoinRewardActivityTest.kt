/*
 * Tests that a withdraw refused by the BackendStandIn closes every dialog on the coin reward
 * screen. It also checks that the refusal is kept as a withdrawal record. Each test starts its own
 * server, and @After unwires the app and closes that server.
 */
package withdraw

import android.os.Looper
import app.reward2.WalletManager
import app.reward2.WalletTestHost
import app.reward2.WithdrawItem
import app.reward2.WithdrawalViewModel
import backend.BackendStandIn
import com.app.mobile.ui.core.createWithdrawDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoinRewardActivityTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun aRefusedWithdrawOfTheSelectedTierClosesTheScreensDialogs() {
        // Wiring must come before the screen is built, so the screen talks to this server.
        WalletTestHost.wire(backend)
        val screen = Robolectric.buildActivity(CoinRewardActivity::class.java).setup().get()
        val tier = WithdrawItem(0, 100, 100, "f", 1, 5, true, false, false, false)
        screen.coinAdapter.updateItems(listOf(tier), true)
        // Puts a dialog on screen so the test can see the refusal close it.
        createWithdrawDialog("0.1").show(screen.supportFragmentManager, "cash")
        shadowOf(Looper.getMainLooper()).idle()

        // The withdraw goes out with the screen's listener; the stand-in keeps it as refused
        WalletManager.withdrawItem(tier, CoinRewardActivity.WithdrawResultListener(screen))
        // Loops until no fragment is still added, or every added one is being removed.
        WalletTestHost.idleUntil { screen.supportFragmentManager.fragments.none { it.isAdded && !it.isRemoving } }
        assertEquals(listOf<Any>(), screen.supportFragmentManager.fragments.filter { it.isAdded && !it.isRemoving })
        WithdrawalViewModel(RuntimeEnvironment.getApplication()).apply { requestPage(1) }.records.let { records ->
            WalletTestHost.idleUntil { records.value != null }
            assertEquals(1, records.value!!.size)
        }
    }
}
