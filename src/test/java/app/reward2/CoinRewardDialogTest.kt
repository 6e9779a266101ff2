/*
 * Shows CoinRewardDialog with the app wired to a local backend and checks three paths. First, the
 * balance is divided by the coin rate, and a tier the balance does not cover plays the slot-2000
 * reward ad in the dialog's ad container. Second, a novice tier opens RewardAdDialog. Third, an
 * AuthResult posted on the event bus ends in a toast. Each test calls WalletTestHost.wire first,
 * and the After step clears the backend URL property and closes that test's backend.
 */
package app.reward2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.dialog.DialogHostActivity
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.ralvito.AppServices
import app.loading.binding.RewardDialogBinding5
import backend.BackendStandIn
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CoinRewardDialogTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts and closes its
     * own backend.
     */
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        WalletTestHost.unwire()
        backend.close()
    }

    @Test
    fun theWalletDialogShowsTheBalanceAndATierBeyondItPlaysTheRewardAd() {
        WalletTestHost.wire(backend)
        // The slot is filled before the dialog opens, so the ad layer already serves slot 2000
        // when the withdraw click asks for an ad.
        val shownIn = WalletTestHost.fillSlot(2000)
        WalletManager.amountFlow.value = 300
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // DialogHelper.createNoviceDialog's default: its brand names are hidden (""), so every brand but "" gets this one
        val dialog = CoinRewardDialog()
        dialog.show(host.supportFragmentManager, "wallet")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = dialog.binding as RewardDialogBinding5

        // This uses integer division: 300 coins at a rate of 100 would show "3". The expected
        // value uses the same expression, so it holds for whatever rate the coin store reports.
        assertEquals((300 / AppServices.coinStore().getRate()).toString(), screen.coinCountText.text.toString())
        // A tier the balance does not cover (the item database's SQL is hidden, its list stays empty)
        dialog.adapter().updateItems(listOf(WithdrawItem(0, 1_000_000, 1_000_000, "f", 1, 5, false, false, false, false)), true)
        screen.withdrawButton.performClick()
        // idleUntil polls because the ad answers off the main thread. shownIn gains each container
        // that RecordingLoader was asked to show an ad in.
        WalletTestHost.idleUntil { shownIn.isNotEmpty() }

        // There must be exactly one show, and it must land in the dialog's own adContainer.
        assertEquals(listOf(screen.adContainer), shownIn)
    }

    @Test
    fun aNoviceTierBeforeFiveAdsOpensTheWalletSheet() {
        WalletTestHost.wire(backend)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CoinRewardDialog()
        dialog.show(host.supportFragmentManager, "wallet")
        shadowOf(Looper.getMainLooper()).idle()
        // This tier differs from the first test's in its smaller amounts and its seventh argument,
        // true.
        dialog.adapter().updateItems(listOf(WithdrawItem(0, 100, 100, "f", 1, 5, true, false, false, false)), true)

        (dialog.binding as RewardDialogBinding5).withdrawButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet is looked for among the host activity's fragments, not the dialog's child
        // fragments.
        assertTrue(host.supportFragmentManager.fragments.any { it is RewardAdDialog })
    }

    @Test
    fun aSignInResultOnAnAppScreenGoesToTheLoginHelper() {
        WalletTestHost.wire(backend)
        // an app screen (a BaseDialogActivity) that does not wait for the sign-in itself: the dialog tells the result
        val host = DialogHostActivity.start()
        CoinRewardDialog().show(host.supportFragmentManager, "wallet")
        shadowOf(Looper.getMainLooper()).idle()

        // The result carries ERR_AUTH_DENIED and WeChatLoginHelper's own wxState, so it matches
        // the sign-in this app started. The denial toast is checked below.
        ServiceLocator.get(EventBus::class.java)
            .post(AuthResult::class.java.name, AuthResult(BaseResp.ErrCode.ERR_AUTH_DENIED, null, WeChatLoginHelper.wxState), 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(host.getString(R.string.D363Doooo6o), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The adapter is reached by reflection on the Kotlin getter getAdapter. isAccessible is set so
     * the call works even though the getter is not public to the test.
     */
    private fun CoinRewardDialog.adapter() =
        CoinRewardDialog::class.java.getDeclaredMethod("getAdapter").apply { isAccessible = true }.invoke(this) as WalletV2Adapter
}
