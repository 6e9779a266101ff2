package app.dialog

import Dddd114Ddd6.DeviceHelper
import android.os.Looper
import androidx.fragment.app.DialogFragment
import cache.CacheManager
import com.app.mobile.ui.core.DialogHelper
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// DialogHelper picks each dialog by the config value the launch sets (DeviceHelper's tag); with the hidden strings
// every branch's value is "", so "" picks the first dialog and any other value the last.
@RunWith(RobolectricTestRunner::class)
class DialogVariantsTest {
    private lateinit var host: DialogHostActivity

    @Before
    fun setUp() {
        host = DialogHostActivity.start()
        // no slots: the dialogs' ad requests end in no ad
        DialogHostActivity.rewardVideoFrom(null)
    }

    private fun opens(config: String?, create: () -> DialogFragment): DialogFragment {
        DeviceHelper.setTag(config)
        val dialog = create()
        dialog.show(host.supportFragmentManager, "variant")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded && dialog.dialog!!.isShowing)
        return dialog
    }

    @Test
    fun taskDialogByDefault() {
        assertTrue(opens(null) { DialogHelper.createTaskFragment("game") } is TaskRewardDialog)
    }

    @Test
    fun coinAdTaskDialogForTheConfiguredValue() {
        // Its hint of the tasks left colours them by hidden colour strings (Color.parseColor("") throws): it opens
        // here for a user who has done the day's five tasks (the count is kept under a hidden key too: "")
        CacheManager.instance.putInt("", 5)
        assertTrue(opens("") { DialogHelper.createTaskFragment("game") } is CoinAdDialogFragment)
    }

    @Test
    fun rewardDialogForTaskCoinsByDefault() {
        assertTrue(opens(null) { DialogHelper.createCoinTaskFragment(100, "game") } is RewardDialog)
    }

    @Test
    fun coinRewardDialogForTaskCoinsForTheConfiguredValue() {
        assertTrue(opens("") { DialogHelper.createCoinTaskFragment(100, "game") } is CoinRewardDialog)
    }
}
