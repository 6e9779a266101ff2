/*
 * Tests two dialogs against a wired wallet. WithdrawRewardDialog should show the balance as coins
 * divided by the configured rate, and its claim button should play the reward ad into adContainer.
 * A no-ad answer that arrives after dismissal should not restart the button's pulse. SpinnerDialog
 * should close itself on frame ticks, after which its spinner should stop turning.
 */
package app.reward2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.loading.binding.DialogRewardBinding2
import app.ralvito.RalviToStore
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawRewardDialogTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        // ShadowChoreographer's pause is static; it is reset here, even after a failed test, so
        // the paused clock of the second test does not leak into later tests.
        ShadowChoreographer.setPaused(false)
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun theWithdrawRewardDialogShowsTheBalanceAndItsClaimButtonPlaysTheRewardAd() {
        WalletTestHost.wire(backend)
        // The returned list collects each container an ad is shown in; the test later expects
        // exactly the dialog's adContainer in it.
        val shownIn = WalletTestHost.fillSlot(2000)
        WalletManager.amountFlow.value = 300
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WithdrawRewardDialog.newInstance(true)
        dialog.show(host.supportFragmentManager, "withdraw")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = dialog.binding as DialogRewardBinding2

        // Expected text is 300 as a Float divided by the rate and printed with Float.toString; for
        // instance, a rate of 100 would give "3.0".
        assertEquals((300f / RalviToStore.getCoinConfig().rate).toString(), screen.amountText.text.toString())
        screen.claimButton.performClick()
        WalletTestHost.idleUntil { shownIn.isNotEmpty() }

        assertEquals(listOf(screen.adContainer), shownIn)

        // an answer that comes once the dialog is closed leaves the claim button's pulse stopped
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The listener's callback is called directly to mimic an answer that arrives after the
        // dialog has gone.
        dialog.RewardAdListener().onNoAd()
        assertFalse(dialog.pulseAnimator.isStarted)
    }

    // The wait shown before a withdraw's ad closes itself after its ticks, and its spinner stops with it
    @Test
    fun theWithdrawWaitStopsSpinningWhenItClosesItself() {
        // While paused, frames come only as idleFor moves the clock, so the tick count is under
        // the test's control.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val wait = SpinnerDialog()
        wait.show(host.supportFragmentManager, "wait")
        // 250 frames of 16 ms is 4 seconds of clock, by which point the wait is expected to have
        // removed itself.
        repeat(250) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertFalse(wait.isAdded)

        // The rotation is sampled after close; 30 more frames (480 ms) must leave it unchanged.
        val rotation = wait.binding.spinnerIcon.rotation
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertEquals(rotation, wait.binding.spinnerIcon.rotation)
    }
}
