package app.ralvito

import app.reward2.WalletManager
import app.reward2.WalletTestHost
import backend.BackendStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskReportWalletTest {
    private val backend = BackendStandIn().start()

    @After
    fun stopBackend() {
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun coinsOfTwoTaskReportsAddUpInTheWallet() = runBlocking {
        WalletTestHost.wire(backend)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val before = WalletManager.coinFlow.value

        // The stand-in pays 10 coins a task plus one for every 100 of the ad's price: 15 and 20 here.
        // (one after the other, as a user earns them: the wallet adds each answer to the balance it reads)
        TaskReporter.reportTask("u1", "t1", 1, 2, "ad1", 500L, 0L, null, scope)
        withTimeout(30_000) { WalletManager.coinFlow.first { it == before + 15 } }
        TaskReporter.reportTask("u2", "t2", 1, 2, "ad2", 1000L, 0L, null, scope)

        withTimeout(30_000) { WalletManager.coinFlow.first { it == before + 35 } }
        assertEquals(before + 35, WalletManager.amountFlow.value)
    }
}
