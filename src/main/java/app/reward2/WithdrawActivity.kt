/*
 * Nested helpers for a withdrawal screen: two flow collectors push the coin balance and a sorted
 * coin list into the activity's binding and list adapter, two ad listeners react to ad events, and
 * two item specs describe fixed-size views built for the guide. When an ad is tracked, AdListener
 * shows the search dialog text and reports the task with a RewardListener. On reward, that
 * listener picks one of two dialogs by the activity's rewardPending flag and then clears the flag.
 * Failures of the ad or of the report dismiss the search dialog so the screen does not stay
 * blocked.
 */
package app.reward2

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.loader.AdSlotManager
import app.norvafen.showDialog
import app.analytics.EventReporter
import app.config2.ActivityCallback
import app.dialog.CoinRewardDialog
import app.guide.ItemSpec
import app.loading.binding.ConstraintItemBinding
import app.loading.binding.TextItemBinding
import app.loading.binding.WithdrawBinding2
import app.logging.showToastOrLog
import app.ralvito.TaskReporter
import app.ralvito.TaskRewardCallback
import app.text2.StringLookup
import app.time.EventNames
import app.time.formatFloat
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

class WithdrawActivity : AppCompatActivity() {

    

    class CoinCountCollector(private val withdrawActivity: WithdrawActivity) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            return updateCoinCount(value)
        }

        suspend fun updateCoinCount(pc: Int) {

            withdrawActivity.binding.coinCount.text = "${pc}"

            // Float division keeps the fraction: 25000 coins gives 2.5, and 12345 gives 1.2345,
            // before formatFloat formats the value for the remaining-amount text.
            val price = pc / 10000f
            withdrawActivity.binding.coinRemain.text =
                withdrawActivity.getString(R.string.Crr9Cr909rr, formatFloat(price).toString())
        }

    }

    class SortedListCollector(private val withdrawActivity: WithdrawActivity) : FlowCollector<List<CoinState>?> {
        override suspend fun emit(value: List<CoinState>?) {
            return applySortedList(value)
        }

        suspend fun applySortedList(list: List<CoinState>?) {
            // A null list is skipped, so the adapter keeps whatever it showed before.
            list?.let {
                getAdapterOf(withdrawActivity).updateList(
                    it.sortedWith(SuffixNumberComparator()),
                    true
                )
            }
        }

        // Orders entries by the number after the last delimiter in their flag; missing values sort first
        class SuffixNumberComparator : Comparator<CoinState?> {
            override fun compare(o1: CoinState?, o2: CoinState?): Int {
                // toInt throws NumberFormatException when the last segment is not an integer, and
                // that exception escapes the sort. Suffixes compare as numbers, so 2 sorts before
                // 10, unlike string order.
                val num1 = o1?.additional?.flag?.split(StringLookup.decode("", ""))?.last()?.toInt()
                val num2 = o2?.additional?.flag?.split(StringLookup.decode("", ""))?.last()?.toInt()
                return compareValues(num1, num2)
            }

        }

    }

    class AdListener(private val withdrawActivity: WithdrawActivity) : AdEventListener {
        override fun onAdOpened() {
            // Open and load events are reported only after the guide check passes.
            if(isGuideDone(withdrawActivity)){
                EventReporter.sendAdOpenEvent(StringLookup.decode("", ""))
            }
        }

        override fun onAdLoaded() {
            if(isGuideDone(withdrawActivity)){
                EventReporter.sendAdLoadedEvent(StringLookup.decode("", ""))
            }
            // A banner load is requested after every ad load, with a height read from a dimension
            // resource and truncated to an Int.
            AdSlotManager.getInstance().loadBanner(1040, withdrawActivity.resources.getDimension(R.dimen.EEt6tttt949).toInt(), 0)
        }

        override fun onAdFailed(adError: ApiError) {
            // The loading state is cleared and the dialog is dismissed here because no reward
            // callback will follow a failed ad.
            setRewardLoading(withdrawActivity, false)
            withdrawActivity.dismissSearchDialog()
            showToastOrLog("", "", EventNames)
        }

        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            AdArgsValidator.validate("", "", uuid, "", "", adId, "", "", requestId)
            withdrawActivity.showSearchDialogText(StringLookup.decode("", ""))
            // The report runs in the activity's lifecycleScope, so it is cancelled with the
            // activity. Its outcome arrives at RewardListener, which owns dismissing the dialog
            // shown just above.
            TaskReporter.reportTask(
                uuid, StringLookup.decode("", ""), slotId, platformId, adId, price, adActivityTime,
                RewardListener(withdrawActivity), withdrawActivity.lifecycleScope
            )
        }

        class RewardListener(private val withdrawActivity: WithdrawActivity) : TaskRewardCallback {
            override fun onFailure(code: Int, message: String) {
                withdrawActivity.dismissSearchDialog()
                // The flag is cleared on failure as well, so the next reward starts from the
                // non-pending path.
                withdrawActivity.rewardPending = false
            }

            override fun onReward(rewardCoinNumber: Long) {
                withdrawActivity.dismissSearchDialog()

                // With a pending reward, the coin dialog gets a dismiss callback that continues
                // the list guide. Otherwise a coin-task fragment is shown without that callback.
                if (withdrawActivity.rewardPending) {
                    CoinRewardDialog.newInstance(rewardCoinNumber.toInt()).apply {
                        dismissListener = RewardDialogCallback(withdrawActivity)
                    }.show(withdrawActivity.supportFragmentManager, StringLookup.decode("", ""))
                } else {
                    val fragment = DialogHelper.createCoinTaskFragment(
                        rewardCoinNumber.toInt(),
                        StringLookup.decode("", "")
                    )
                    val supportFragmentManager = withdrawActivity.supportFragmentManager
                    showDialog("", "", supportFragmentManager, "", "", fragment, supportFragmentManager)
                }

                // The view count rises on every successful reward in either branch, but never on
                // failure.
                AdViewCountStore.incrementAdViewCount()
                withdrawActivity.rewardPending = false
            }

            class RewardDialogCallback(private val withdrawActivity: WithdrawActivity) : ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    // The list guide restarts only once this dialog's callback fires.
                    runGuideOnList(withdrawActivity)
                }
            }
        }

    }
    /**
     * Each invoke inflates a new WithdrawBinding2 from the activity's own inflater and returns it
     * as a plain ViewBinding.
     */
    class ViewBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
        override fun invoke(): ViewBinding {
            return WithdrawBinding2.inflate(activity.layoutInflater)
        }
    }
    /**
     * Open, load and failure events do nothing. Only a tracked ad does work: it validates the
     * arguments and then preloads slot 1030.
     */
    class EmptyAdListener : AdEventListener {
        override fun onAdOpened() {

        }

        override fun onAdLoaded() {}

        override fun onAdFailed(adError: ApiError) {}

        override fun onAdTracked(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
        ) {
            AdArgsValidator.validate("", "", uuid, "", "", adId, "", "", requestId)
            AdSlotManager.getInstance().preloadAd(1030)
        }

    }

    /**
     * A fixed spec spanning 4 with height 48 and a vertical offset of 10. Its view is a text item
     * whose title comes from StringLookup.
     */
    class TextItemSpec : ItemSpec {

        override val span: Int
            get() = 4

        override val height: Int
            get() = 48

        override val xOffset: Int
            get() = 0

        override val yOffset: Int
            get() = 10

        override fun createView(inflater: LayoutInflater): View {
            return TextItemBinding.inflate(inflater).apply {
                title.text = StringLookup.decode("", "")
            }.root
        }
    }

    /**
     * A fixed spec spanning 5 with height 32 and no offsets. It inflates an empty constraint item.
     */
    class ConstraintItemSpec : ItemSpec {
        override val span: Int
            get() = 5
        override val height: Int
            get() = 32

        override val xOffset: Int
            get() = 0

        override val yOffset: Int
            get() = 0

        override fun createView(inflater: LayoutInflater): View {
            return ConstraintItemBinding.inflate(inflater).root
        }

    }
}
