package app.reward2

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ralvito.AppServices
import backend.BackendStandIn
import databinding.ActivityWalletBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        WalletTestHost.unwire()
        backend.close()
    }

    private fun wallet(): Pair<WalletActivity, ActivityWalletBinding> {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return wallet to wallet.binding
    }

    @Test
    fun walletShowsTheBalanceAndATierBeyondItPlaysTheRewardAd() {
        WalletTestHost.wire(backend)
        val shownIn = WalletTestHost.fillSlot(2000)
        // The empower prompt's flag and every other wallet flag and count share one hidden key (""): once it is
        // cleared the collect button goes to the tiers
        WalletManager.markEmpowerShown()
        WalletManager.balanceFlow.value = 300
        val (wallet, screen) = wallet()
        screen.rvList.visibility = View.GONE // a laid-out tier stops at its hidden label colour (below)

        assertEquals((300 / AppServices.getCoinConfig().getCoinRate()).toString(), screen.tvBalance.text.toString())
        // The tiers the item database would give (its SQL is hidden, the list stays empty): one the balance does not cover
        wallet.adapter.updateItems(listOf(WithdrawItem(0, 1_000_000, 1_000_000, "f", 1, 5, false, false, false, false)), true)
        WalletTestHost.systemService(LayoutInflater.from(wallet))
        screen.btnCollect.performClick()
        WalletTestHost.idleUntil { shownIn.isNotEmpty() }

        assertEquals(listOf(screen.adContainer), shownIn)
    }

    @Test
    fun aNoviceTierBeforeFiveDaysOpensTheWalletSheet() {
        WalletTestHost.wire(backend)
        WalletManager.markEmpowerShown()
        val (wallet, screen) = wallet()
        screen.rvList.visibility = View.GONE // a laid-out tier stops at its hidden label colour (below)
        wallet.adapter.updateItems(listOf(WithdrawItem(0, 100, 100, "f", 1, 5, true, false, false, false)), true)

        screen.btnCollect.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(wallet.supportFragmentManager.fragments.any { it is RewardAdDialog })
    }

    // The tiers lay out in two columns (the spacing decoration's count); each row colours its label by a hidden colour
    // string (""): Color.parseColor throws, unguarded
    @Test
    fun theTiersLayOutInTwoColumnsUpToTheirHiddenLabelColour() {
        WalletTestHost.wire(backend)
        val (wallet, screen) = wallet()
        wallet.adapter.updateItems(listOf(WithdrawItem(0, 100, 100, "f", 1, 5, false, false, false, false)), true)

        assertEquals(2, (screen.rvList.layoutManager as GridLayoutManager).spanCount)
        assertThrows(StringIndexOutOfBoundsException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
    }
}
