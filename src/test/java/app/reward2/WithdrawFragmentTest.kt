/*
 * Robolectric test that shows WithdrawFragment in a DialogHostActivity, with the wallet wired to a
 * per-test BackendStandIn, and checks the coin count it shows. It then feeds two tiers into the
 * sheet's WithdrawViewModel and taps the first row's withdraw button. The outcome is checked
 * twice: a TextDialogFragment appears on the page, and a separate WithdrawalViewModel reads the
 * kept record from the backend's history.
 */
package app.reward2

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.dialog.DialogHostActivity
import app.loading.TextDialogFragment
import app.loading.binding.WithdrawBinding2
import app.loading.binding.WithdrawItemBinding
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
    /**
     * Built with each test instance, since JUnit makes a new instance per test, so every test gets
     * its own backend; stop closes it.
     */
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        // Undoes wire before the backend closes, so WalletManager is left without this backend for
        // the next test.
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun theWithdrawSheetShowsTheCoinsAndSendsTheTierTakenToTheBackend() {
        val page = DialogHostActivity.start()
        WalletTestHost.wire(backend)
        // WalletManager is shared static state; the value is set before the sheet is shown so that
        // the assertion below reads "300".
        WalletManager.amountFlow.value = 300
        val sheet = WithdrawFragment()
        sheet.show(page.supportFragmentManager, "withdraw")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("300", (sheet.binding as WithdrawBinding2).coinCountText.text.toString())

        // Two tiers (the sheet's arguments carry them under hidden JSON keys) lay out as rows, the lower first; its
        // withdraw button sends the withdraw (PrePay), and the stand-in keeps it as refused
        val binding = sheet.binding as WithdrawBinding2
        // The rows are expected lower first, so row 0 is the 3000-coin tier, which is the amount
        // asserted at the end.
        val tiers = listOf(5000 to "g", 3000 to "f").map { (coin, flag) -> CoinState(coin, 1, WithdrawProgress(flag, 0, 0, 0, 0, true)) }
        ViewModelProvider(sheet)[WithdrawViewModel::class.java].applyConfig(WalletInfo(300, tiers, ""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, binding.recyclerView.childCount)
        WithdrawItemBinding.bind(binding.recyclerView.getChildAt(0)).withdrawButton.performClick()
        // The refusal is told in the page's hint dialog
        WalletTestHost.idleUntil { page.supportFragmentManager.fragments.any { it is TextDialogFragment && it.isAdded } }
        // A fresh view model reads page 1 straight from the backend, apart from the sheet's own
        // state.
        WithdrawalViewModel(RuntimeEnvironment.getApplication()).apply { requestPage(1) }.records.let { records ->
            WalletTestHost.idleUntil { records.value != null }
            assertEquals(listOf(3000), records.value!!.map { it.amount })
        }
    }
}
