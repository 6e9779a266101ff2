package app.reward2

import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.ralvito.AppServices
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun theWalletPageShowsTheBalanceAndPlaysItsInterstitialInItsAdContainer() {
        WalletTestHost.wire(backend)
        val shownIn = WalletTestHost.fillSlot(1020)
        WalletManager.amountFlow.value = 300
        // Opened again, past its first opening's auto refresh: its interstitial then leads to the withdraw dialog
        WalletManager.disableAutoRefresh()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Nothing in the tree opens the page: it is shown the way its newInstance implies
        val page = WalletFragment.newInstance()
        // The waiting dialog it shows first asks for its inflater under a hidden service name ("")
        WalletTestHost.systemService(LayoutInflater.from(host))
        page.show(host.supportFragmentManager, "wallet")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals((300f / AppServices.getRalviToState().getCoinRate()).toString(), page.binding.balanceText.text.toString())
        WalletTestHost.idleUntil { shownIn.isNotEmpty() }
        assertEquals(listOf(page.binding.adContainer), shownIn)

        // After the ad the withdraw dialog opens by itself; taken before any tier has loaded (the item database's
        // SQL is hidden), as its reward button tells it once five ads are watched, it opens no tier's dialog
        WalletTestHost.idleUntil { host.supportFragmentManager.fragments.any { it is RewardAdDialog } }
        val withdraw = host.supportFragmentManager.fragments.filterIsInstance<RewardAdDialog>().single()
        assertEquals(0, page.adapter.items.size)
        withdraw.listener!!.onWalletItem(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(withdraw.childFragmentManager.fragments.isEmpty())
    }
}
