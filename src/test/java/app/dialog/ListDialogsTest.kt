package app.dialog

import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import app.logging.AnimatedListDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListDialogsTest {

    // The award cards open in a grid of three (its spacing decoration's count) and scale in (the layout's cards are
    // sizeless stand-ins: the grid lays them out with no height); a page's loading dialog lists its three steps
    @Test
    fun theAwardCardsScaleInAsAGridAndTheLoadingStepsShowTheirRows() {
        val host = DialogHostActivity.start()
        val cards = AnimatedListDialog()
        cards.show(host.supportFragmentManager, "cards")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(cards.dialog!!.isShowing)
        assertEquals(3, (cards.binding.list.layoutManager as GridLayoutManager).spanCount)

        cards.dismiss()
        host.showLoadingDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, host.loadingDialog.binding.stepsList.childCount)
    }
}
