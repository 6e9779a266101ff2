package app.reward2

import android.os.Looper
import app.dialog.DialogHostActivity
import app.loading.TextDialogFragment
import app.loading.binding.WithdrawBinding2
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawFragmentTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun theWithdrawSheetShowsTheCoinsAndSendsTheTierTakenToTheBackend() {
        val page = DialogHostActivity.start()
        WalletTestHost.wire(backend)
        WalletManager.amountFlow.value = 300
        val sheet = WithdrawFragment()
        sheet.show(page.supportFragmentManager, "withdraw")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("300", (sheet.binding as WithdrawBinding2).coinCountText.text.toString())

        // A tier's withdraw button answers the sheet with its config (the tiers come in the sheet's arguments,
        // whose JSON keys are hidden): the withdraw (PrePay) goes out, and the stand-in keeps it as refused
        sheet.onWalletItem(CoinState(3000, 1, WithdrawProgress("f", 0, 0, 0, 0, true)))
        // The refusal is told in the page's hint dialog
        WalletTestHost.idleUntil { page.supportFragmentManager.fragments.any { it is TextDialogFragment && it.isAdded } }
        WithdrawalViewModel(RuntimeEnvironment.getApplication()).apply { requestPage(1) }.records.let { records ->
            WalletTestHost.idleUntil { records.value != null }
            assertEquals(listOf(3000), records.value!!.map { it.amount })
        }
    }
}
