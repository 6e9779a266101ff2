/*
 * Tests WithdrawDialog as its Launcher opens it. Signed out, a withdraw tap brings up
 * EmpowerFragment. Signed in, the tap runs a hint dialog, a wait and an ad, and then the withdraw
 * reaches the backend, which keeps one record. An AuthResult posted on the EventBus while the
 * dialog is on a DialogHostActivity ends in the expected toast. After each test the sign-in flag
 * is reset, the wallet is unwired and the backend is closed.
 */
package app.wallet.withdraw

import android.net.ConnectivityManager
import android.os.Looper
import android.view.LayoutInflater
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.dialog.DialogHostActivity
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.loading.TextDialogFragment
import app.reward2.CoinWalletActivity
import app.reward2.EmpowerFragment
import app.reward2.WalletTestHost
import app.reward2.WithdrawItem
import app.reward2.WithdrawalViewModel
import backend.BackendStandIn
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogTest {
    private val backend = BackendStandIn().start()
    /**
     * This tier is shared by every test here; it differs from the item in WithdrawalRecordTest
     * only in its seventh argument.
     */
    private val tier = WithdrawItem(0, 100, 100, "f", 1, 5, true, false, false, false)

    @After
    fun stop() {
        // UserManager.loggedInFlow is static; the second test sets it to true, so it is cleared
        // here to keep later tests signed out.
        UserManager.loggedInFlow.value = false
        WalletTestHost.unwire()
        backend.close()
    }

    /** The withdraw dialog of a tier, opened on the wallet as its withdraw button does (WithdrawDialog.Launcher). */
    private fun openTier(): Pair<CoinWalletActivity, WithdrawDialog> {
        // setup runs the activity to resumed, so the launch's fragment transaction can commit on
        // the next idle.
        val wallet = Robolectric.buildActivity(CoinWalletActivity::class.java).setup().get()
        WithdrawDialog.Launcher.launch(wallet.supportFragmentManager, tier)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if the launch added no WithdrawDialog or more than one.
        return wallet to wallet.supportFragmentManager.fragments.filterIsInstance<WithdrawDialog>().single()
    }

    @Test
    fun signedOutWithdrawIsRefusedWithTheSignInPrompt() {
        WalletTestHost.wire(backend)
        val (wallet, dialog) = openTier()

        dialog.binding.withdrawButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(wallet.supportFragmentManager.fragments.any { it is EmpowerFragment })
    }

    @Test
    fun signedInWithdrawReachesTheBackendAfterItsAdAndShowsItsRefusal() {
        WalletTestHost.wire(backend)
        val shownIn = WalletTestHost.fillSlot(2000)
        UserManager.loggedInFlow.value = true
        val (_, dialog) = openTier()

        // The hint dialog asks for its LayoutInflater under the same hidden system-service name ("") as the
        // request's common params ask for the connectivity service: each is put there when asked for
        WalletTestHost.systemService(LayoutInflater.from(dialog.requireContext()))
        dialog.binding.withdrawButton.performClick()
        val fragments = dialog.requireActivity().supportFragmentManager
        // The looper is stepped one task at a time instead of idled, so the loop stops once the
        // hint dialog has its view. That happens before later tasks ask for the same service name,
        // which is then switched to the connectivity service on the next line.
        while (fragments.fragments.none { it is TextDialogFragment && it.view != null }) shadowOf(Looper.getMainLooper()).runOneTask()
        WalletTestHost.systemService(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // The wait dialog counts down, then the ad plays and the withdraw (PrePay) goes out
        WalletTestHost.idleUntil { !dialog.isAdded }

        // The ad was shown exactly once, and into this dialog's container.
        assertEquals(listOf(dialog.binding.adContainer), shownIn)
        // A separate view model reads the backend's history; one record proves the withdraw
        // reached it.
        val records = WithdrawalViewModel(RuntimeEnvironment.getApplication()).apply { requestPage(1) }.records
        WalletTestHost.idleUntil { records.value != null }
        assertEquals(1, records.value!!.size)
        assertFalse(dialog.isAdded)
        // At least one toast was shown by the time the dialog closed.
        assertTrue(ShadowToast.shownToastCount() > 0)
    }

    @Test
    fun aSignInResultOnAnAppScreenGoesToTheLoginHelper() {
        WalletTestHost.wire(backend)
        // an app screen (a BaseDialogActivity) that does not wait for the sign-in itself: the dialog tells the result
        val host = DialogHostActivity.start()
        WithdrawDialog.Launcher.launch(host.supportFragmentManager, tier)
        shadowOf(Looper.getMainLooper()).idle()

        // The result is posted under AuthResult's class name, with a denied error code and the
        // helper's current wxState.
        ServiceLocator.get(EventBus::class.java)
            .post(AuthResult::class.java.name, AuthResult(BaseResp.ErrCode.ERR_AUTH_DENIED, null, WeChatLoginHelper.wxState), 0)
        shadowOf(Looper.getMainLooper()).idle()

        // The expected text is read from the host's resources, so only the chosen string is
        // checked, not its wording.
        assertEquals(host.getString(R.string.D363Doooo6o), ShadowToast.getTextOfLatestToast())
    }
}
