package app.reward2

import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.ralvito.AppServices
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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
    }
}
