/*
 * Shows a daily-reward dialog with a four-column grid of days, a claim button and a counter stored
 * in SavingsPrefs. onViewReady sets up the grid, chooses the claimed or claimable button state,
 * subscribes to TaskCompletedMessage on the EventBus and requests a banner ad shown in
 * frameLayout. Tapping claim disables the button and requests a second ad. RewardAdLoadListener
 * shows that ad in constraintLayout with RewardAdListener as its callback. updateCounter runs
 * either when no ad is returned or after the ad is tracked, and only while the fragment is still
 * attached.
 */
package app.reward

import app.ad.error.ApiError
import app.ads.api.AdEventLogger
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.event.AdEvent
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.AnalyticsLogger
import app.base.ViewBindingDialogFragment
import app.events.EventBus
import app.events.ServiceLocator
import app.loading.binding.RewardDialogBinding4
import app.messages.TaskCompletedMessage
import app.ralvito.TaskStore
import app.text2.StringLookup
import app.time.AppUtils
import app.time.ViewUtils
import com.app.base.mobile.ui.core.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialog : ViewBindingDialogFragment<RewardDialogBinding4>() {
    override fun getScreenName(): String = StringLookup.decode("", "")

    public final fun showRewardDialog(reward: Int) {
        RewardDialogFragment.newInstanceWithReward(reward).show(parentFragmentManager, StringLookup.decode("", ""))
    }

    private val adapter: DayMoneyAdapter by lazy {
        DayMoneyAdapter(requireContext())
    }
    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(requireContext(), 4)
    }
    /**
     * Read once, on first access, so onViewReady and onRewardClicked see the same value for this
     * instance even after updateCounter marks today as shown.
     */
    private val enabledFlag: Boolean by lazy {
        SavingsPrefs.isShownToday()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding4 =
        RewardDialogBinding4.inflate(inflater, container, false)


    override fun onViewReady() {
        dialog?.window?.setType(98)
        // With four spans, position 6 takes two cells: positions 0–3 fill the first row and
        // positions 4, 5 and 6 fill the second (1 + 1 + 2 = 4).
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 6) 2 else 1
            }
        }

        binding.recycler.apply {
            adapter = this@RewardDialog.adapter
            layoutManager = this@RewardDialog.layoutManager
        }

        binding.closeButton.setOnClickListener { dismiss() }

        if (enabledFlag) {
            binding.actionButton.apply {
                setImageResource(R.drawable.btn_claimed)
                setOnClickListener(null)
            }
        } else {
            binding.actionButton.apply {
                setImageResource(R.drawable.btn_claim)
                // the button is made unclickable while a reward ad is pending
                setOnClickListener { view -> if (view.isClickable) onRewardClicked() }
            }
        }

        // The label is the count placed between two looked-up strings; updateCounter rebuilds it
        // the same way after incrementing.
        val currentCount = SavingsPrefs.getCount()
        adapter.setSelectedDay(currentCount)
        binding.counterText.text = StringLookup.decode("", "") + currentCount + StringLookup.decode("", "")

        // The subscription is bound to this fragment at STARTED and delivered on Main.immediate. A
        // matching task logs an event, waits 2000 ms on lifecycleScope, dismisses this dialog and
        // opens a RewardDialogFragment with the task's reward.
        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            TaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { ev: TaskCompletedMessage ->
            if (ev.taskPosition == StringLookup.decode("", "")) {
                AnalyticsLogger.logEvent(StringLookup.decode("", ""))
                lifecycleScope.launch {
                    delay(2000)
                    dismissAllowingStateLoss()
                    showRewardDialog(ev.taskReward)
                }
            }
        }

        loadAd()
    }

    /**
     * When the claim is already made, a tap only logs an event. Otherwise isClickable is cleared
     * first, which the click listener checks, so repeated taps do nothing while the reward ad is
     * requested.
     */
    private fun onRewardClicked() {
        val adEnabled = enabledFlag

        if (adEnabled) {
            AnalyticsLogger.logEvent(StringLookup.decode("", ""))
        } else {
            binding.actionButton.isClickable = false
            loadAdThen { updateCounter() }
        }
    }

    /**
     * True only when the host activity is not gone and the fragment is neither being removed nor
     * detached; ad callbacks check it before touching views or granting the reward.
     */
    private fun isAttachedAndVisible(): Boolean {
        if (AppUtils.isActivityGone(activity)) return false
        return !isRemoving && !isDetached
    }

    private fun loadAd() {
        // The dimension is truncated to whole pixels before it is passed as the ad size.
        val adPx = resources.getDimension(R.dimen.ad_size).toInt()

        AdSlotManager.getLazyInstance().requestAds(
            1041,
            adPx,
            0,
            BannerAdLoadListener(),
            lifecycleScope
        )
    }

    /**
     * One RewardAdListener is built and handed to the load listener, so the same onDone is reached
     * both from the no-ad path and from the tracked-ad path.
     */
    private fun loadAdThen(onDone: () -> Unit) {
        callHostNeutral()
        val adListener = RewardAdListener(onDone)
        val loadListener = RewardAdLoadListener(onDone, adListener)

        // the second and third arguments keep their default values
        AdSlotManager.getLazyInstance().requestAds(2000, listener = loadListener, scope = lifecycleScope)
    }

    /**
     * Increments the stored count by one (3 becomes 4), marks today as shown, then moves the
     * adapter selection and the label to the new value.
     */
    private fun updateCounter() {
        val currentCount = SavingsPrefs.getCount() + 1
        SavingsPrefs.setCount(currentCount)
        SavingsPrefs.markShownToday()

        adapter.setSelectedDay(currentCount)
        binding.counterText.text = StringLookup.decode("", "") + currentCount + StringLookup.decode("", "")
    }

    private inner class BannerAdLoadListener : AdLoadListener {

        override fun onAdLoaded(ad: FlyweightAd) {
            // The load finishes asynchronously, so the fragment may already be gone; showing into
            // binding then would fail.
            if (AppUtils.isActivityGone(activity)) return
            if (isDetached || isRemoving) return

            ViewUtils.showView(binding.frameLayout)

            ad.show(
                activity = requireActivity(),
                parentView = binding.frameLayout,
                flyweightShowCallback = object : AdListener {
                    override fun onAdLoaded() {}
                    override fun onAdOpened() {}

                    // The banner container is hidden again both on failure and once the ad has
                    // been tracked.
                    override fun onAdFailed(adError: ApiError) {
                        ViewUtils.hideView(binding.frameLayout)
                    }

                    override fun onAdTracked(
                        uuid: String, slotId: Int, platformId: Int, adId: String,
                        price: Long, adActivityTime: Long, requestId: String
                    ) {
                        AdEventLogger.validateTrackingArgs(
                            "", "", uuid, "", "", adId, "", "", requestId
                        )
                        ViewUtils.hideView(binding.frameLayout)
                    }
                }
            )
        }

        override fun onNoAd() { /* no-op */ }
    }

    private inner class RewardAdListener(
        private val onDone: () -> Unit
    ) : AdListener {
        /**
         * This is the only place the claim button is re-enabled; after a tracked ad it stays
         * unclickable.
         */
        override fun onAdFailed(adError: ApiError) {
            binding.actionButton.isClickable = true
        }
        override fun onAdLoaded() {}
        override fun onAdOpened() {}

        override fun onAdTracked(
            uuid: String, slotId: Int, platformId: Int, adId: String,
            price: Long, adActivityTime: Long, requestId: String
        ) {
            AdEventLogger.validateTrackingArgs(
                "", "", uuid, "", "", adId, "", "", requestId
            )

            // The ad event is submitted whether or not the fragment is still attached; only the
            // counter update depends on isAttachedAndVisible.
            TaskStore.submitTaskPosition(
                StringLookup.decode("", ""),
                AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            if (isAttachedAndVisible()) onDone()
        }
    }

    private inner class RewardAdLoadListener(
        private val onDone: () -> Unit,
       listener: RewardAdListener
    ) : AdLoadListener {

        private val sharedListener: RewardAdListener = listener

        /**
         * With no ad, the reward is still granted if attached. callHostAffirm is delayed 300 ms on
         * lifecycleScope, so it is cancelled if the lifecycle ends first.
         */
        override fun onNoAd() {
            lifecycleScope.launch {
                delay(300)
                callHostAffirm()
            }
            if (isAttachedAndVisible()) onDone()
        }

        override fun onAdLoaded(ad: FlyweightAd) {
            lifecycleScope.launch {
                delay(300)
                callHostAffirm()
            }
            // callHostAffirm is already scheduled above, so it runs even when the ad is not shown
            // here.
            if (!isAttachedAndVisible()) return

            ad.show(
                activity = requireActivity(),
                parentView = binding.constraintLayout,
                flyweightShowCallback = sharedListener
            )
        }
    }

    companion object {
        @JvmStatic
        fun create(): RewardDialog = RewardDialog()
    }
}
