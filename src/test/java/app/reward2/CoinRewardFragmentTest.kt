/*
 * Opens CoinRewardFragment against a local backend and checks two paths. In the first, the balance
 * is a float division by the coin rate and the reward ad lands in the fragment's adContainer. In
 * the second, an ad report with no tier chosen leaves the withdrawal records page empty. The After
 * step clears the backend URL property and closes the backend.
 */
package app.reward2

import DDeeeee5695.AdConfig2
import android.os.Looper
import android.view.ViewGroup
import app.ads.loader.AdSlotManagerTest
import app.config.ClusterConfig
import androidx.fragment.app.FragmentActivity
import app.ralvito.AppServices
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoinRewardFragmentTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun theWithdrawDialogShowsTheBalanceAndPlaysItsRewardAdAfterTwoSeconds() {
        WalletTestHost.wire(backend)
        // Slot 1020, or 1022 for the platform whose name is hidden ("") while the wallet's auto refresh is on
        val shownIn = mutableListOf<ViewGroup>()
        // Slots 1020 and 1022 are both served by network 2, so the test passes whichever slot the
        // fragment asks for. RecordingLoader records each container it shows in.
        AdSlotManagerTest.startAdLayer(ClusterConfig.Builder(), AdConfig2(mapOf(2 to "gdt-app"), null,
            listOf(AdSlotManagerTest.slot(1020, AdSlotManagerTest.entry(2, "wallet-ad")), AdSlotManagerTest.slot(1022, AdSlotManagerTest.entry(2, "wallet-ad"))))
        ) { mapOf(2 to WalletTestHost.RecordingLoader(shownIn)) }
        WalletManager.amountFlow.value = 300
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CoinRewardFragment()
        dialog.show(host.supportFragmentManager, "withdraw")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = CoinRewardFragment.getBindingOf(dialog)

        // This is float division, unlike CoinRewardDialog's integer division: 300f at a rate of
        // 100 would show "3.0".
        assertEquals((300f / AppServices.coinStore().getRate()).toString(), screen.balanceText.text.toString())
        WalletTestHost.idleUntil { shownIn.isNotEmpty() }
        assertEquals(listOf(screen.adContainer), shownIn)
    }

    @Test
    fun anAdReportedWithNoTierListedOrChosenEndsTheWithdrawWithNothingSent() {
        WalletTestHost.wire(backend)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CoinRewardFragment()
        dialog.show(host.supportFragmentManager, "withdraw")
        shadowOf(Looper.getMainLooper()).idle()
        // The tiers stay empty (the item database's SQL is hidden) and none is chosen
        dialog.adapter.selectedPosition = -1

        // Calling the listener directly acts as the ad network reporting a tracked ad on slot 1020
        // to this fragment.
        WalletAdLoadListener(dialog).onAdTracked("u1", 1020, 2, "ad1", 500L, 0L, "r1")

        // A new view model reads page 1 of withdrawal records from the backend. An empty page
        // shows that no withdraw reached it.
        val records = WithdrawalViewModel(RuntimeEnvironment.getApplication()).apply { requestPage(1) }.records
        WalletTestHost.idleUntil { records.value != null }
        assertEquals(0, records.value!!.size)
    }
}
