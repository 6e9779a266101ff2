package app.wallet.withdraw

import android.os.Looper
import app.dialog.DialogHostActivity
import app.loading.binding.AdRequest
import app.loading.OnActionListener
import app.loading.binding.PickerItemBinding
import app.reward2.WithdrawItem
import app.reward2.WalletTestHost
import backend.BackendStandIn
import com.app.mobile.ui.core.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import java.time.Duration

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
        // The board's nine cells lay out, three to a row
        val board = draw.binding as AdRequest
        assertEquals(9, board.recyclerView.childCount)
        assertEquals(board.recyclerView.getChildAt(0).top, board.recyclerView.getChildAt(2).top)
        val checkOf = { cell: Int ->
            shadowOf(PickerItemBinding.bind(board.recyclerView.getChildAt(cell)).checkIcon.drawable).createdFromResId
        }
        // The two empty prizes (cells 2 and 8) are equal configs: the highlight checks its own cell only
        draw.adapter.setSelectedIndex(8)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(R.drawable.ic_unselected, R.drawable.ic_selected), listOf(2, 8).map(checkOf))

        // No wallet config came with it (its argument keys are hidden): the draw spins, then the notice shows
        board.btnConfirm.performClick()
        WalletTestHost.idleUntil { manager.fragments.any { it is OverLimitDialog } }
        assertEquals(listOf(OverLimitDialog::class.java), manager.fragments.filter { it.isAdded && !it.isRemoving }.map { it.javaClass })
        // The cell the draw stopped on shows the check
        assertEquals(R.drawable.ic_selected, checkOf(draw.adapter.currentIndex))

        // An unclaimed 30-cash tier counts its 3000 coins toward the draw limit once, however often the table emits
        val pending = listOf(WithdrawItem(0, 30, 30, "f", 1, 5, false, false, false, false))
        runBlocking { repeat(2) { ItemListCollector(draw).emit(pending) } }
        assertEquals(3000, draw.pageIndex)
    }

    // A draw for no prize stops on one of the ring's empty cells (2 or 8), never on the centre button (4)
    @Test
    fun aDrawForNoPrizeStopsOnAnEmptyCellOfTheRing() {
        val board = LuckyDrawViewModel(RuntimeEnvironment.getApplication())
        repeat(24) {
            board.startDraw(0, OnActionListener {})
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertTrue("stopped on ${board.highlightIndex.value}", board.highlightIndex.value in listOf(2, 8))
        }
    }
}
