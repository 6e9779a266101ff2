/*
 * Sends a withdraw through WalletManager to the backend, which answers FAILED and keeps the
 * attempt. It then opens WithdrawalRecordActivity and checks that its list pages in exactly that
 * one record with the backend's failed status.
 */
package app.reward2

import app.loading.binding.AdTrackData
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawalRecordTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun historyPagesInTheRefusedWithdrawalTheBackendKept() {
        WalletTestHost.wire(backend)
        // A withdraw the stand-in refuses (it never pays out) and keeps as a failed record
        var answer: WithdrawErrorCode? = null
        // The callback only stores the code; idleUntil below drives the looper until it is set.
        WalletManager.withdrawItem(WithdrawItem(0, 100, 100, "f", 1, 5, false, false, false, false), object : WithdrawCallback {
            override fun onResult(code: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                answer = code
            }
        })
        WalletTestHost.idleUntil { answer != null }
        assertEquals(WithdrawErrorCode.FAILED, answer)

        // Created, not laid out: binding a record parses a hidden colour string ("") and throws
        val screen = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).create().start().resume().get()
        val list = (screen.getBinding() as AdTrackData).recyclerView
        // Before the page loads, the adapter may be null, so a null adapter counts as zero items
        // and keeps the wait going.
        WalletTestHost.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals(1, list.adapter!!.itemCount)
        // The status is compared with the constant the backend itself uses, so the record must
        // have come from it.
        assertEquals(BackendStandIn.WITHDRAWAL_FAILED, (screen.getPresenter() as WithdrawalViewModel).records.value!![0].status)
    }
}
