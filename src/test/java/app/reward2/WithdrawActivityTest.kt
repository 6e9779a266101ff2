package app.reward2

import android.os.Looper
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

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
}
