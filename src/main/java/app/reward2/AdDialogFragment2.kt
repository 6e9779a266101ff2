/*
 * A full-screen dialog that shows how far the wallet count has come toward a target and rewards
 * the user once the target is met. The view model's count and target flows hold the shared state.
 * Two collectors redraw the text, progress bar and sounds from those flows. An event-bus
 * subscription reloads the count whenever a TaskPositionReward arrives. The watch button requests
 * and shows an ad while the count is below the target. Once the target is met, the button
 * dismisses the dialog and hands slotConfig to rewardListener.
 */
package app.reward2

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdShowListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import app.analytics.EventReporter
import app.config2.ConfigurableBindingFragment
import app.dialog.AdLoader
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.events.AdEvent
import ElviNex.TaskPositionReward
import app.loading.binding.RewardDialogBinding
import app.logging.AnalyticsLogger
import app.sound.ChatPresenter
import app.ralvito.CoinStore
import com.app.mobile.ui.core.R
import app.text2.StringLookup
import app.toast.ToastHelper
import app.ui.toast.Toaster
import app.util.ScreenUtils
import kotlinx.coroutines.Dispatchers

class AdDialogFragment2 : ConfigurableBindingFragment<RewardDialogBinding>() {

    private val viewModel: RewardViewModel2 by viewModels()
    @get:JvmName("soundPlayer")
    private val adLoader by lazy { ChatPresenter() }

    /**
     * Parsed from the fragment arguments in onViewReady and passed to rewardListener when the
     * target is met, so it stays null until onViewReady runs.
     */
    var slotConfig: CoinState? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    override fun onViewReady() {
        val str = arguments?.getString(StringLookup.decode("", ""))
        slotConfig = PageJsonMapper.infoFromJson(str)
        viewModel.coinFlow.value = slotConfig?.coin ?: 0
        viewModel.countFlow.value = WalletManager.instance.getCount()
        // The target is fixed at 5 here, and every progress and remaining-count calculation below
        // divides by or subtracts from it.
        viewModel.targetFlow.value = 5

        // Highlight the last two characters of the title
        val ssb = SpannableString(getString(R.string.reward_dialog_title))
        // The title needs at least two characters, because the span runs from length - 2 to
        // length; a 10-character title colors indices 8 and 9.
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor(StringLookup.decode("", ""))),
            ssb.length - 2,
            ssb.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.titleText.text = ssb

        binding.closeButton.setOnClickListener { onCloseClicked() }
        binding.watchButton.setOnClickListener { onWatchClicked() }

        // The collector runs only while the fragment is resumed, so progress updates and sounds
        // stop when it pauses.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.countFlow.collect { count ->
                    binding.countText.text = count.toString()
                    // The float math keeps fractions before truncation: count 1 of target 3 gives
                    // 33.33, shown as 33, and count 3 of 5 gives 60.
                    binding.progressBar.progress = (count.toFloat() * 100 / viewModel.targetFlow.value).toInt()

                    // A count at or past the target plays the target sound and relabels the watch
                    // button. Any lower count plays one of two progress sounds picked at random.
                    if (count >= viewModel.targetFlow.value) {
                        getAdLoader().playSound(R.raw.reward_target_reached, 0)
                        binding.watchButton.text = StringLookup.decode("", "")
                    } else {
                        // Randomized sounds
                        when ((1..2).random()) {
                            1 -> getAdLoader().playSound(R.raw.reward_progress_first, 0)
                            2 -> getAdLoader().playSound(R.raw.reward_progress_second, 0)
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Both collectors write the progress bar, each pairing its own new value with the
                // other flow's current value, so a change to either the count or the target
                // redraws it.
                viewModel.targetFlow.collect { target ->
                    binding.totalText.text = "/$target"
                    binding.progressBar.progress = (viewModel.countFlow.value.toFloat() * 100 / target).toInt()
                }
            }
        }

        val immediate = Dispatchers.Main.immediate
        val eventBus = ServiceLocator.instance.get(EventBus::class.java)
        val eventName = TaskPositionReward::class.java.name
        // The subscription is bound to this fragment at the STARTED state and delivers on the
        // immediate main dispatcher. The count is reloaded from WalletManager instead of
        // incremented, so repeated events cannot push it past the stored value.
        eventBus.subscribe(this, eventName, Lifecycle.State.STARTED, immediate, false) { _: TaskPositionReward ->
            viewModel.countFlow.value = WalletManager.instance.getCount()
            if (viewModel.countFlow.value >= viewModel.targetFlow.value) {
                AnalyticsLogger.logEvent("", "", ToastHelper)
            } else {
                // With target 5 and count 3, the toast reports 2 remaining.
                val remaining = viewModel.targetFlow.value - viewModel.countFlow.value
                val msg = StringLookup.decode("", "") + remaining + StringLookup.decode("", "")
                Toaster.showToast(msg)
            }
        }
    }

    private fun onCloseClicked() {
        dismissAllowingStateLoss()
    }

    private fun onWatchClicked() {
        val count = viewModel.countFlow.value
        val target = viewModel.targetFlow.value

        // Below the target the button fetches an ad. At or past the target it only dismisses the
        // dialog and passes on the reward.
        if (count < target) {
            EventReporter.sendEvent(StringLookup.decode("", ""))

            callHostNeutral()

            AdManager2.AdSlotManager.lazyInstance.requestAds(2000, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    // If the fragment is no longer attached to an activity, the loaded ad is
                    // dropped without being shown.
                    activity?.let { act ->
                        callHostAffirm()
                        val adView = binding.adContainer2
                        ad.show(act, adView, object : AdShowListener {
                            override fun onAdOpened() { }

                            // Once the ad reports loaded, the slot is sized to the full screen
                            // width and the height from the reward_ad_slot_height dimension.
                            override fun onAdLoaded() {
                                AdManager2.AdSlotManager.lazyInstance.showSlot(
                                    1040,
                                    ScreenUtils.getWidth(act),
                                    resources.getDimension(R.dimen.reward_ad_slot_height).toInt()
                                )
                            }

                            override fun onAdFailed(error: ApiError) {
                                callHostAffirm()
                                AnalyticsLogger.logEvent("", "", ToastHelper)
                            }

                            // After the tracking arguments are validated, the ad's tracking data
                            // is packed into an AdEvent and submitted to CoinStore. An EmptyMarker
                            // is then handed to AdLoader.loadAd along with the event bus.
                            override fun onAdTracked(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                                showHint(StringLookup.decode("", ""))
                                CoinStore.instance.submitTaskPosition(StringLookup.decode("", ""), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
                                val event = EmptyMarker()
                                val eventBus = ServiceLocator.instance.get(EventBus::class.java)
                                val name = EmptyMarker::class.java.name
                                AdLoader.loadAd(
                                    "",
                                    "",
                                    name,
                                    eventBus,
                                    name,
                                    event,
                                    0L
                                )
                            }
                        })
                    }
                }

                // When no ad is available, this path restores the host the same way the failure
                // path does and logs an event.
                override fun onNoAd() {
                    callHostAffirm()
                    AnalyticsLogger.logEvent("", "", ToastHelper)
                }
            }, scope = lifecycleScope)

        } else {
            // The dialog is dismissed before the listener is called. If rewardListener is null,
            // the dialog just closes with no reward callback.
            dismissAllowingStateLoss()
            rewardListener?.onWalletItem(slotConfig)
        }
    }

    /**
     * The sound player is released only on destroy and paused on pause. Both calls go through
     * getAdLoader, so the lazy instance is created here if nothing used it earlier.
     */
    override fun onDestroy() {
        super.onDestroy()
        getAdLoader().release()
    }

    override fun onPause() {
        super.onPause()
        getAdLoader().pause()
    }

    override fun onResume() {
        super.onResume()
        callHostAffirm()
    }

    fun getAdLoader(): ChatPresenter {
        return adLoader
    }
}
