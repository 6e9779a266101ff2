/*
 * Shows an ad in a non-cancelable dialog and turns the outcome into a coin reward for one task
 * position. On view setup it reads the position from its arguments, requests ads for slot 2000 and
 * subscribes to TaskPositionReward events. Loaded ads are shown with this dialog as listener, and
 * a tracked impression submits the position with an AdEvent to RalviToService. Completion arrives
 * through the bus event or onReward, and both end in rewardCoins, which opens a coin dialog,
 * notifies the host and dismisses this one. No ad, a failed ad or onFailure dismiss the dialog
 * without a reward.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.dialog.StringCodecHolder
import app.di.EventBus
import app.di.ServiceLocator
import app.events.AdEvent
import app.fragment.DialogPresenter
import app.loading.binding.RewardDialogBinding
import app.logging.AnalyticsLogger
import app.report.EventReporter
import app.ralvito.RalviToService
import app.ralvito.TaskRewardCallback
import ElviNex.TaskPositionReward
import app.dialog.TrackingHelper
import com.app.mobile.ui.core.DialogHelper
import kotlinx.coroutines.Dispatchers

class AdRewardDialog : BaseRewardDialog<RewardDialogBinding>(), AdLoadListener, AdEventListener, TaskRewardCallback {

    /**
     * Holds the position passed to newInstance once onViewReady reads the arguments; the bus
     * handler acts only on events whose taskPosition equals it.
     */
    private var taskPosition: String = StringCodecHolder.lookup("", "")
    /**
     * Read by the bus handler: when it holds a slot with an ad available, the reward waits for
     * that ad's tracked impression; while it is null the reward is granted directly.
     */
    private var pendingSlotId: Int? = null
    override val screenName: String
        get() = StringCodecHolder.lookup("", "")
    override val isAnalyticsEnabled: Boolean
        get() = false
    /**
     * With width and height of 1 and dimAmount 0, the dialog window takes almost no screen space
     * and does not darken what lies behind it.
     */
    override val width: Int
        get() = 1
    override val height: Int
        get() = 1
    override val dimAmount: Float
        get() = 0f

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        taskPosition = arguments?.getString(StringCodecHolder.lookup("", "")) ?: StringCodecHolder.lookup("", "")

        // Both flags are off so a tap outside or the back key cannot close the dialog before the
        // ad flow reaches one of its dismiss paths.
        outsideTouchCancelable = false
        isCancelable = false

        callHostNeutral()

        // The result comes back through this dialog's onAdLoaded(FlyweightAd) or onNoAd, and
        // passing lifecycleScope ties the request to this fragment's lifecycle.
        AdSlotManager.getInstance().requestAds(
            2000,
            listener = this,
            scope = lifecycleScope
        )
        // Grant the reward once the task for this position completes, showing an ad first when one is available
        val eventBus = ServiceLocator.get(EventBus::class.java)
        // The handler runs on Dispatchers.Main.immediate, so it is on the main thread and runs
        // without a redispatch when already there.
        eventBus.subscribe(
            this@AdRewardDialog,
            TaskPositionReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskCompletedMessage: TaskPositionReward ->
            if (taskCompletedMessage.taskPosition == taskPosition) {
                val slotId = pendingSlotId
                if (slotId != null && AdSlotManager.getInstance()
                        .isAdAvailable(slotId, 0, 0)
                ) {
                    // A separate listener makes this ad's tracked impression grant the event's
                    // reward instead of submitting the position again; its onNoAd does nothing, so
                    // the dialog stays open.
                    AdSlotManager.getInstance().requestAds(slotId, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            // Showing waits until the fragment is resumed, because requireActivity
                            // and binding need an attached fragment and view.
                            lifecycleScope.launchWhenResumed {
                                adFlyweight.show(
                                    requireActivity(),
                                    binding.container,
                                    object : AdEventListener {
                                        override fun onAdLoaded() {}
                                        override fun onAdFailed(adError: ApiError) {}
                                        override fun onAdOpened() {}
                                        override fun onAdTracked(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                        ) {
                                            rewardCoins(taskCompletedMessage.taskReward)
                                        }
                                    })
                            }
                        }

                        override fun onNoAd() {}
                    }, scope = lifecycleScope)
                } else {
                    // If there is no pending slot or no ad is available, the reward is granted at
                    // once.
                    rewardCoins(taskCompletedMessage.taskReward)
                }
            }
        }
    }

    /**
     * Passing this routes the ad's events to the overrides below, so a tracked impression reaches
     * onAdTracked.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        callHostAffirm()
        adFlyweight.show(requireActivity(), binding.container, this)
    }

    override fun onAdLoaded() {}

    /**
     * Without an ad the host still gets callHostAffirm before the dialog closes, unlike
     * onAdFailed, which only logs.
     */
    override fun onNoAd() {
        callHostAffirm()
        dismissAllowingStateLoss()
    }

    override fun onAdFailed(adError: ApiError) {
        AnalyticsLogger.logAdError("", "", TrackingHelper)
        dismissAllowingStateLoss()
    }

    override fun onAdOpened() {}

    override fun onAdTracked(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // The impression's details are copied into AdEvent, except requestId, which is left out.
        showHint(StringCodecHolder.lookup("", ""))
        RalviToService.submitTaskPosition(
            taskPosition,
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    private fun rewardCoins(coinNum: Int) {
        // The work is deferred until the fragment is resumed, so requireActivity and its fragment
        // manager are valid.
        lifecycleScope.launchWhenResumed {
            val rewardDialog = DialogHelper.createCoinTaskFragment(coinNum)
            rewardDialog.setOnRewardListener(rewardListener)
            rewardDialog.setOnDialogDismissListener(dismissListener)
            // dismissListener is handed to the coin dialog and then cleared, so the dismissal of
            // this dialog does not fire it.
            dismissListener = null
            val supportFragmentManager = requireActivity().supportFragmentManager
            DialogPresenter.show("", "", supportFragmentManager, "", "", rewardDialog, supportFragmentManager)

            callHostAffirm()
            callHostCancel()

            // The coin dialog is shown first, and then this one closes.
            dismissAllowingStateLoss()
        }
    }

    override fun onReward(rewardCoinNumber: Long) {
        // toInt keeps only the low 32 bits; for example, 100L becomes 100.
        rewardCoins(rewardCoinNumber.toInt())
    }

    override fun onFailure(code: Int, message: String) {
        val screenEvent = StringCodecHolder.lookup("", "")
        EventReporter.report(screenEvent)
        // Only callHostCancel runs here, without callHostAffirm, and it runs after the event is
        // reported.
        callHostCancel()
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * The position is stored under the same lookup key that onViewReady reads, so the dialog
         * needs this factory rather than the bare constructor to get its position.
         */
        fun newInstance(taskPosition: String): AdRewardDialog {
            val args = Bundle()
            args.putString(StringCodecHolder.lookup("", ""), taskPosition)
            val fragment = AdRewardDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
