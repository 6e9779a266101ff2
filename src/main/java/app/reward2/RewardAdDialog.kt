/*
 * Shows a full-screen dialog that tracks how many reward ads the user has watched against a target
 * of five, plays a rewarded ad on request, and shows a banner ad after a short delay. onViewReady
 * reads the coin state from the arguments, seeds the view model's coin, count and total flows, and
 * starts collectors that redraw the counter and progress bar while the dialog is resumed. An
 * event-bus observer re-reads the stored ad count from WalletManager on each AdEvent. An hourly
 * countdown tops the count back up and restarts itself. Once the count reaches the total, the
 * reward button dismisses the dialog and hands the coin state to the listener.
 */
package app.reward2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ad.error.ApiError
import app.adinfo.AdShowInfo
import app.ads.api.AdTracker
import app.analytics.EventReporter
import app.ads.api.FlyweightAd
import app.ads.api.AdEventListener
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.bus.FlowBus
import app.time.CountdownTimer
import app.common.ToastChannel
import app.common.ViewUtils
import app.config2.ConfigurableBindingFragment
import app.eventbus.BusProvider
import app.eventbus.EventBus
import app.eventpost.EventPoster
import app.events.AdEvent
import app.loading.binding.RewardDialogBinding
import app.message.MessageCenter
import app.screen.ScreenUtils
import app.text2.StringLookup
import app.store2.ServerClock
import app.tip.Tips
import app.toast.ToastHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog : ConfigurableBindingFragment<RewardDialogBinding>() {

    private val viewModel: RewardViewModel2 by viewModels()
    /**
     * Stays null until onViewReady parses the arguments, and is passed to the listener unchanged,
     * so the listener may receive null.
     */
    private var rewardInfo: CoinState? = null

    override fun getScreenName(): String = StringLookup.decode("", "")
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding = RewardDialogBinding.inflate(inflater, container, false)
    override fun onViewReady() {
        rewardInfo = PageJsonMapper.infoFromJson(arguments?.getString(StringLookup.decode("", "")))

        // Flows are seeded before the collectors below start, so the first redraw already shows
        // the stored count; the coin falls back to 0 when no info was parsed.
        viewModel.coinFlow.value = rewardInfo?.coin ?: 0
        viewModel.countFlow.value = WalletManager.getAdCount()
        // The target is set to 5 here, but checkDailyQuota also uses a literal 5 in its check and
        // label, so both places must change together.
        viewModel.totalFlow.value = 5

        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.rewardButton.setOnClickListener(::onRewardClick)

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.countFlow.collect { count ->
                    binding.countText.text = count.toString()
                    // Progress is a percentage of the total: with count 3 and total 5 this gives 3
                    // * 100 / 5 = 60.
                    binding.progress.progress = (count * 100f / viewModel.totalFlow.value).toInt()
                    if (count >= viewModel.totalFlow.value) {
                        binding.statusText.text = StringLookup.decode("", "")
                        ViewUtils.hide(binding.hintView)
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Recomputes progress from the current count whenever the total changes, so the
                // bar stays right whichever flow emits.
                viewModel.totalFlow.collect { total ->
                    binding.totalLabel.text = "/$total"
                    binding.progress.progress = (viewModel.countFlow.value * 100f / total).toInt()
                }
            }
        }
        val bus = BusProvider.get(EventBus::class.java)
        val eventName = AdEvent::class.java.name
        // Runs while the dialog is at least STARTED, on the main thread. The count is re-read from
        // WalletManager rather than incremented, so the flow always follows the stored value.
        bus.observe(this, eventName, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: AdEvent ->
            viewModel.countFlow.value = WalletManager.getAdCount()
            if (viewModel.countFlow.value >= viewModel.totalFlow.value) {
                MessageCenter.post("", "", ToastChannel)
            } else {
                // Shows how many ads remain: count 3 and total 5 gives 2.
                ToastHelper.show(StringLookup.decode("", "") + (viewModel.totalFlow.value - viewModel.countFlow.value) + StringLookup.decode("", ""))
            }
        }

        // The banner is loaded 2 seconds after setup, in lifecycleScope, so the load is cancelled
        // if the fragment is destroyed first.
        checkDailyQuota()
        ViewUtils.show(binding.adContainer)
        binding.adContainer.startAnimation()
        lifecycleScope.launch {
            delay(2000)
            loadAdDelayed()
        }
    }

    /** 整点检查广告数量 */
    private fun checkDailyQuota() {
        lifecycleScope.launch {
            val manager = WalletManager
            val hour = 3600000
            // A last-update time more than an hour old is moved to now. Example: last 0 ms, now
            // 5,000,000 ms gives 3,600,000 < 5,000,000, so the anchor becomes 5,000,000 and the
            // countdown is 3600 s. With last 4,000,000 it stays, and the countdown is (7,600,000 -
            // 5,000,000) / 1000 = 2600 s.
            if (manager.getLastUpdateTime() + hour < ServerClock.elapsedSinceSync()) {
                //刷新上一次的广告时间
                manager.setLastUpdateTime(ServerClock.elapsedSinceSync())
            }
            //到下一个整点的时间
            val total = ((manager.getLastUpdateTime() + hour - ServerClock.elapsedSinceSync()) / 1000).toInt()
            // Each tick shows the remaining seconds in formatted form. When the timer finishes,
            // the code waits one more second and then checks the server clock again before it
            // refreshes anything.
            CountdownTimer.start(total, lifecycleScope, onTick = { seconds ->
                binding.countdownText.text = ServerClock.formatDuration(seconds) + StringLookup.decode("", "")
            }, onFinish = {
                lifecycleScope.launch {
                    delay(1000)
                    if (manager.getLastUpdateTime() + hour <= ServerClock.elapsedSinceSync()) {
                        //更新广告资格
                        val current = manager.getAdCount()
                        // The count is refreshed only below 5. In both cases the anchor is reset
                        // and checkDailyQuota runs again, so the check repeats hourly while the
                        // lifecycle scope is active.
                        if (current < 5) {
                            //刷新界面
                            manager.refreshAdCount()
                            // These views are written directly, not through countFlow.
                            binding.progress.progress = 0
                            binding.countText.text = manager.getAdCount().toString()
                            binding.totalLabel.text = "/5"
                        }
                        //重新定时
                        manager.setLastUpdateTime(ServerClock.elapsedSinceSync())
                        checkDailyQuota()
                    }
                }
            })
        }
    }

    private fun loadAdDelayed() {
        // Requests a banner sized from the banner dimens. Loading, failing, finding no ad and
        // tracking each decide whether the banner container is visible.
        AdSlotManager.instance.loadBanner(1040, resources.getDimension(R.dimen.banner_ad_width).toInt(),
            resources.getDimension(R.dimen.banner_ad_height).toInt(), object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    ViewUtils.show(binding.bannerContainer)
                    // The slot size is switched to the shown dimens before the ad is displayed in
                    // the container.
                    AdSlotManager.instance.setAdSize(1040, resources.getDimension(R.dimen.banner_ad_shown_width).toInt(),
                        resources.getDimension(R.dimen.banner_ad_shown_height).toInt())
                    ad.show(requireActivity(), binding.bannerContainer, object : AdEventListener {
                        override fun onAdOpened() {}

                        override fun onAdLoaded() {}

                        override fun onAdFailed(adError: ApiError) {
                            ViewUtils.hide(binding.bannerContainer)
                        }

                        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String,
                                               price: Long, adActivityTime: Long, requestId: String) {
                            AdTracker.track("", "", uuid, "", "", adId, "", "", requestId)
                            // The banner container is hidden once the impression has been tracked.
                            ViewUtils.hide(binding.bannerContainer)
                        }
                    })
                }

                override fun onNoAd() {
                    ViewUtils.hide(binding.bannerContainer)
                }
            }, lifecycleScope)
    }

    override val width: Int = ViewGroup.LayoutParams.MATCH_PARENT
    override val height: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * The dialog fills the screen and dims what lies behind it with an amount of 0.85.
     */
    override val dimAmount: Float = 0.85f

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onRewardClick(view: View) {
        // With count 5 and total 5 the dialog dismisses and pays out. With count 3 it shows a tip
        // and requests a rewarded ad instead.
        if (viewModel.countFlow.value >= viewModel.totalFlow.value) {
            dismissAllowingStateLoss()
            // Dismissal happens first. The listener is nullable, so nothing is delivered when none
            // is set.
            listener?.onWalletItem(rewardInfo)
        } else {
            Tips.show(StringLookup.decode("", ""))
            callHostNeutral()
            AdSlotManager.instance.requestAds(2000, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    val fragmentActivity = activity
                    // activity is null if the fragment detached while the ad loaded, and in that
                    // case the ad is not shown.
                    if (fragmentActivity != null) {
                        callHostAffirm()
                        ad.show(fragmentActivity, binding.adContainer2, object : AdEventListener {
                            override fun onAdOpened() {}

                            override fun onAdLoaded() {
                                // After the rewarded ad loads, the next banner is preloaded using
                                // the status bar height and the top banner dimen.
                                AdSlotManager.instance.preloadAd(1040, ScreenUtils.getStatusBarHeight(fragmentActivity),
                                    resources.getDimension(R.dimen.top_banner_height).toInt())
                            }

                            override fun onAdFailed(adError: ApiError) {
                                callHostAffirm()
                                MessageCenter.post("", "", ToastChannel)
                            }

                            override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String,
                                                   price: Long, adActivityTime: Long, requestId: String) {
                                // The count is not raised here. The reward is announced on FlowBus
                                // and the EventBus, and the displayed count changes only when an
                                // AdEvent makes the observer re-read WalletManager.
                                AdTracker.track("", "", uuid, "", "", adId, "", "", requestId)
                                EventReporter.sendEvent(StringLookup.decode("", ""))
                                FlowBus.post(StringLookup.decode("", ""),
                                    AdShowInfo(uuid, slotId, platformId, adId, price, adActivityTime))
                                val event = AdRewardedEvent()
                                val bus = BusProvider.get(EventBus::class.java)
                                val eventName = AdRewardedEvent::class.java.name
                                EventPoster.post("", "", eventName, bus, eventName, event, 0L)
                            }
                        })
                    }
                }

                override fun onNoAd() {
                    // Calls callHostAffirm, as the failure path does, before posting the message.
                    callHostAffirm()
                    MessageCenter.post("", "", ToastChannel)
                }
            }, scope = lifecycleScope)
        }
    }

    override fun onResume() {
        super.onResume()
        // callHostAffirm runs on every resume, including when the user returns from a rewarded ad.
        callHostAffirm()
    }
}
