package app.dialog

import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ItemBinding
import app.logging.AnimatedListDialog
import app.logging.AwardDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListDialogsTest {

    // The award cards open in a grid of three (its spacing decoration's count) and scale in; a tapped card gives way
    // to the award dialog. A page's loading dialog lists its three steps
    @Test
    fun theAwardCardsScaleInAsAGridAndTheLoadingStepsShowTheirRows() {
        val host = DialogHostActivity.start()
        val cards = AnimatedListDialog()
        cards.show(host.supportFragmentManager, "cards")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(cards.dialog!!.isShowing)
        assertEquals(3, (cards.binding.list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(3, cards.binding.list.childCount)
        ItemBinding.bind(cards.binding.list.getChildAt(1)).card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AwardDialog::class.java), host.supportFragmentManager.fragments.map { it.javaClass })

        host.showLoadingDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, host.loadingDialog.binding.stepsList.childCount)
    }
}
