package app.reward2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.TipDialog
import android.widget.RemoteViews
import app.databinding.ActivityCoinWalletBinding
import app.ralvito.TaskReporter
import backend.BackendStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoinWalletTest {
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        WalletTestHost.unwire()
        backend.close()
    }

    private fun wallet(): Pair<CoinWalletActivity, ActivityCoinWalletBinding> {
        val wallet = Robolectric.buildActivity(CoinWalletActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return wallet to (wallet.getBinding() as ActivityCoinWalletBinding)
    }

    @Test
    fun walletShowsTheCoinsTheBackendPaid() {
        WalletTestHost.wire(backend)
        val before = WalletManager.amountFlow.value
        TaskReporter.reportTask("u1", "t1", 1, 2, "ad1", 500L, 0L, null, CoroutineScope(SupervisorJob() + Dispatchers.IO))
        WalletTestHost.idleUntil { WalletManager.amountFlow.value == before + 15 }

        // The withdraw tiers stay empty: the item database's SQL (table and column names) is hidden
        val (_, screen) = wallet()

        assertEquals((before + 15).toFloat().toString(), screen.tvCoin.text.toString())
        assertEquals(0, screen.rvWallet.adapter!!.itemCount)
    }

    @Test
    fun walletOpensWithTheAdOfItsSlotInItsAdContainer() {
        WalletTestHost.wire(backend)
        val shownIn = WalletTestHost.fillSlot(1020)
        val (_, screen) = wallet()

        WalletTestHost.idleUntil { shownIn.isNotEmpty() }

        assertEquals(listOf(screen.adContainer), shownIn)
    }

    @Test
    fun aTierBeyondTheBalanceIsRefusedWithARewardAdThatPaysCoins() {
        WalletTestHost.wire(backend)
        val shownIn = WalletTestHost.fillSlot(2000)
        WalletManager.markEmpowerShown()
        val (wallet, screen) = wallet()
        // The tiers the item database would give (its SQL is hidden)
        wallet.adapter.updateItems(listOf(WithdrawItem(0, 1_000_000, 1_000_000, "f", 1, 5, false, false, false, false)), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.rvWallet.childCount)
        assertEquals(2, (screen.rvWallet.layoutManager as GridLayoutManager).spanCount)
        // Chosen (a tap on it colours the screen's label by a hidden colour string (""), which throws)
        wallet.adapter.selectedPosition = 0
        val before = WalletManager.amountFlow.value
        // The hint dialogs ask for their LayoutInflater under the hidden system-service name (""); the RPCs' common
        // params ask for the connectivity service there: this path needs only the dialogs, the reward is counted here
        WalletTestHost.systemService(LayoutInflater.from(wallet))

        screen.btnWithdraw.performClick()
        WalletTestHost.idleUntil { WalletManager.amountFlow.value > before }

        assertEquals(listOf(screen.adContainer), shownIn)
        assertTrue(WalletManager.amountFlow.value > before)
    }

    @Test
    fun anAdReportedWithNoTierListedOrChosenEndsTheWithdrawWithNothingSent() {
        WalletTestHost.wire(backend)
        val (wallet, _) = wallet()
        // The tiers stay empty (the item database's SQL is hidden) and none is chosen
        wallet.adapter.selectedPosition = -1

        WithdrawAdLoadListener(wallet).onAdTracked("u1", 2000, 2, "ad1", 500L, 0L, "r1")

        val records = WithdrawalViewModel(RuntimeEnvironment.getApplication()).apply { requestPage(1) }.records
        WalletTestHost.idleUntil { records.value != null }
        assertEquals(0, records.value!!.size)
    }

    // The reports the launch starts (startTasks) end quietly when the backend cannot be reached
    @Test
    fun theLaunchReportsEndQuietlyWithTheBackendDown() {
        WalletTestHost.wire(backend)
        backend.close()

        runBlocking {
            WalletManager.reportUserInfo()
            WalletManager.reportLocalCash(0)
        }
    }

    @Test
    fun collectBeforeSevenDaysOffersTheTipThenTheClockWidgetPin() {
        WalletTestHost.wire(backend)
        val widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        WalletManager.enableProxy()
        val (wallet, screen) = wallet()

        // Fewer than seven days: the tip dialog, whose closing pins the widget unless the pin's flag is set. That
        // flag and the one that showed the collect button share one hidden key (""), so the pin is asked of the
        // screen as the closing would
        screen.btnCollect.performClick()
        WalletTestHost.idleUntil { wallet.supportFragmentManager.fragments.any { it is TipDialog } }
        wallet.requestPinWidget()

        val ids = widgets.getAppWidgetIds(ComponentName(wallet, ClockWidgetProvider::class.java))
        assertEquals(1, ids.size)
        // The home screen asks the pinned widget for its views: they set an int on the background by a hidden
        // method name (""), so building them throws before the click (its intent: the app's open action) is reached
        assertThrows(RemoteViews.ActionException::class.java) {
            ClockWidgetProvider().onReceive(wallet, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }
    }
}
