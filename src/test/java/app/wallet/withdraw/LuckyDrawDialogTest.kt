package app.wallet.withdraw

import app.dialog.DialogHostActivity
import app.loading.binding.AdRequest
import app.reward2.WalletTestHost
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuckyDrawDialogTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun theLuckyDrawOpensOnThePaymentPolicyAndADrawWithNoConfigEndsOnTheOverLimitNotice() {
        val page = DialogHostActivity.start()
        WalletTestHost.wire(backend)
        LuckyDrawDialog.launch(page.supportFragmentManager)
        val manager = page.supportFragmentManager
        WalletTestHost.idleUntil { manager.fragments.any { it is LuckyDrawDialog && it.view != null } }
        val draw = manager.fragments.filterIsInstance<LuckyDrawDialog>().single()
        assertFalse(LuckyDrawDialog.launching)
        // The board's nine cells
        val board = draw.binding as AdRequest
        assertEquals(9, board.recyclerView.adapter!!.itemCount)

        // No wallet config came with it (its argument keys are hidden): the draw spins, then the notice shows
        board.btnConfirm.performClick()
        WalletTestHost.idleUntil { manager.fragments.any { it is OverLimitDialog } }
        assertEquals(listOf(OverLimitDialog::class.java), manager.fragments.filter { it.isAdded && !it.isRemoving }.map { it.javaClass })
    }
}
