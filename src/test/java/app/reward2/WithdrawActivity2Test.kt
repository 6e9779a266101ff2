package app.reward2

import android.net.ConnectivityManager
import android.os.Looper
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.loading.TextDialogFragment
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class WithdrawActivity2Test {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        UserManager.loggedInFlow.value = false
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun aCoveredTierIsWithdrawnAfterTheWaitAndItsAdAndReachesTheBackend() {
        WalletTestHost.wire(backend)
        val shownIn = WalletTestHost.fillSlot(2000)
        UserManager.loggedInFlow.value = true
        WalletManager.amountFlow.value = 500
        val screen = Robolectric.buildActivity(WithdrawActivity2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The balance is shown, then animated through a hidden number pattern (""), which leaves the text empty
        assertEquals("", screen.viewBinding.amountText.text.toString())
        // The tiers the item database would give (its SQL is hidden, the list stays empty): one the balance covers
        screen.adapter.updateItems(listOf(WithdrawItem(0, 100, 100, "f", 1, 5, false, false, false, false)), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.viewBinding.recyclerView.childCount)
        assertEquals(3, (screen.viewBinding.recyclerView.layoutManager as GridLayoutManager).spanCount)

        // The "withdrawing" dialog asks for its LayoutInflater under the same hidden system-service name ("") as the
        // request's common params ask for the connectivity service: each is put there when asked for
        WalletTestHost.systemService(LayoutInflater.from(screen))
        screen.viewBinding.mainButton.performClick()
        while (screen.supportFragmentManager.fragments.none { it is TextDialogFragment && it.view != null }) shadowOf(Looper.getMainLooper()).runOneTask()
        WalletTestHost.systemService(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // The wait dialog counts down, then the ad plays and the withdraw (PrePay) goes out; the stand-in keeps it as refused
        WalletTestHost.idleUntil { shownIn.isNotEmpty() }
        WithdrawalViewModel(RuntimeEnvironment.getApplication()).apply { requestPage(1) }.records.let { page ->
            WalletTestHost.idleUntil { page.value != null }
            assertEquals(1, page.value!!.size)
        }

        assertEquals(listOf(screen.viewBinding.root), shownIn)
    }
}
