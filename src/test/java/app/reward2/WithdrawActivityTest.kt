package app.reward2

import android.content.Intent
import android.os.Looper
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun afterTheSignInConfirmsATierTakenOnTheWithdrawScreenPlaysTheAdInItsAdContainer() {
        WalletTestHost.wire(backend)
        val shownIn = WalletTestHost.fillSlot(1030)
        WalletManager.amountFlow.value = 4200
        // The button's pulse starts itself again when it ends: its frames are drawn as the clock moves, not at once
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4200", screen.binding.coinCount.text.toString())

        // The sign-in flow answers the screen with onConfirm (WithdrawLogin.handleAuthResult); then a tier's withdraw
        // button answers it with its config (the tiers come in the intent, whose JSON keys are hidden)
        screen.onConfirm()
        screen.onWalletItem(CoinState(3000, 1, null))
        WalletTestHost.idleUntil { shownIn.isNotEmpty() }

        assertEquals(listOf(screen.binding.adContainer), shownIn)
    }

    // Opened from a deep link in guide mode (both flags are one hidden extra name, ""), before any tier has come in:
    // the list's guide has no row to point at and is not shown, and the withdraw button's pulse starts after it
    @Test
    fun aDeepLinkGuideOnAnEmptyTierListGoesOnToTheButtonsPulse() {
        WalletTestHost.wire(backend)
        val intent = Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java).putExtra("", true)
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, screen.binding.recyclerView.childCount)
        assertTrue(screen.binding.withdrawButton.scaleX < 1f)
    }
}
