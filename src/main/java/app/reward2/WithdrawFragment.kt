/*
 * Shows the coin wallet as a dialog, with its withdrawal options and a button that plays a
 * rewarded ad. onViewReady reads the fragment arguments, configures WithdrawViewModel, starts
 * either the guide or the button pulse, and collects the coin balance and item flows into the
 * views. Tapping an item goes through onWalletItem to viewModel.withdraw, which answers through
 * onWithdrawError with this fragment as callback. The reward button loads an ad for slot 2000,
 * reports the tracked view through AppServices.reportTask and, on reward, shows a coin dialog and
 * bumps AdViewCountStore, which the view-count error message later reads.
 */
package app.reward2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.config2.BaseDialogFragment
import app.config2.GridSpacingItemDecoration
import app.display.ScreenUtils
import app.guide.GuideComponent
import app.loading.binding.GuideBinding
import app.loading.binding.WithdrawBinding2
import app.logging.AnalyticsLogger
import app.sound.RawSoundPlayer
import app.strings.StringDecoder
import app.ralvito.AppServices
import app.ralvito.TaskRewardCallback
import app.time.ToastHelper
import app.time.roundFloat
import app.toast.ToastUtils
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WithdrawFragment : BaseDialogFragment<WithdrawBinding2>(), View.OnClickListener,
    WalletItemCallback, WithdrawCallback {

    /**
     * Lazy so that requireContext runs only once the fragment is attached; passing this routes
     * item taps to onWalletItem.
     */
    private val adapter by lazy { WithdrawAdapter(requireContext(), this) }

    /**
     * Set only in onViewReady from the arguments; it picks whether the guide or the pulse
     * animation runs first.
     */
    internal var openedFromGuide = false

    private val viewModel: WithdrawViewModel by viewModels()

    override fun onViewReady() {
        // Stays false when there are no arguments, and getBoolean also falls back to false when
        // the key is absent.
        openedFromGuide = if (arguments != null) {
            arguments?.getBoolean(StringDecoder.decode("", ""), false)!!
        } else {
            false
        }
        // When groupFromJson yields null (no string or unparsable), applyConfig is skipped and the
        // view model keeps its current config.
        groupFromJson(arguments?.getString(StringDecoder.decode("", "")))?.let {
            viewModel.applyConfig(it)
        }

        // Slot 1030 is preloaded here so that the START_WITHDRAW branch of onWithdrawError can
        // find a cached ad via hasAdWithSize.
        AdSlotManager.getInstance().preloadAd(1030)

        // With the guide, the pulse starts only from the guide's onDismiss, so the two never run
        // together.
        if (openedFromGuide) {
            showGuide()
        } else {
            startPulseAnimation()
        }
        binding.helpButton.setOnClickListener(this)
        binding.historyButton.setOnClickListener(this)
        binding.rewardButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spacing = resources.getDimension(R.dimen.AAaa3aa54a).toInt()
            )
        )
        // The hint shows the balance divided by 10000 and passed to roundFloat(2); for example,
        // 25000 coins gives 2.5.
        lifecycleScope.launchWhenCreated {
            WalletManager.amountFlow.collect {
                binding.coinCountText.text = it.toString()
                binding.coinHintText.text =
                    getString(R.string.Crr9Cr909rr, (it / 10000F).roundFloat(2).toString())
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.walletItems.collect {
                // A null emission means no items yet and leaves the list unchanged; compareValues
                // orders null items or null coin values before any number.
                if (it != null) {
                    // Items are shown in ascending order of their coin amount
                    adapter.updateItems(
                        it.sortedWith(Comparator { o1, o2 ->
                            compareValues(o1?.coin, o2?.coin)
                        }),
                        true
                    )
                }
            }
        }
    }


    /**
     * Receives the result of viewModel.withdraw and handles each WithdrawErrorCode in its own
     * branch.
     */
    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, coinState: CoinState) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.START_WITHDRAW -> {
                // If a slot 1030 ad is cached, it is shown first, and the reward feedback runs
                // once the ad reports failed or tracked; otherwise the feedback runs at once.
                if (AdSlotManager.getInstance().hasAdWithSize(1030, 0, 0)) {

                    AdSlotManager.getInstance().requestAdsDefaults(1030, listener = object : AdLoadListener {

                        override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            callHostCancel()
                            adFlyweight.show(requireActivity(), binding.adContainer, object : AdEventListener {

                                // Open and load events need no handling, since feedback hangs only
                                // on the failed or tracked events.
                                override fun onAdOpened() {

                                }

                                override fun onAdLoaded() {

                                }

                                override fun onAdFailed(adError: ApiError) {
                                    playRewardFeedback(coinState.additional?.flag)
                                }

                                override fun onAdTracked(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // The record id and request id come from the tracking event,
                                    // while every other field is passed empty.
                                    AdArgsValidator.validateTrackingArgs(
                                        funcName = "",
                                        pageName = "",
                                        recordId = uuid,
                                        taskType = "",
                                        doType = "",
                                        adId = adId,
                                        taskToken = "",
                                        tokenTag = "",
                                        adTransId = requestId
                                    )
                                    playRewardFeedback(coinState.additional?.flag)
                                }
                            })
                        }

                        // With no ad to show, the withdrawal still ends in the same feedback as a
                        // shown ad.
                        override fun onNoAd() {
                            playRewardFeedback(coinState.additional?.flag)
                        }
                    })
                } else {
                    playRewardFeedback(coinState.additional?.flag)
                }
            }
            WithdrawErrorCode.SUCCESS -> {
                callHostCancel()

                AnalyticsLogger.logEvent("", "", ToastHelper)
            }
            WithdrawErrorCode.FAILED -> {
                showHint(StringDecoder.decode("", ""))
            }
            WithdrawErrorCode.COIN_DISCONTENT -> {
                callHostCancel()
                AnalyticsLogger.logEvent("", "", ToastHelper)
            }
            // The message embeds the views still needed: needViewCount (0 if absent) minus the
            // stored count, e.g. 5 needed and 3 viewed gives 2.
            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                callHostCancel()
                ToastUtils.show(
                    StringDecoder.decode("", "") + ((coinState.additional?.needViewCount
                        ?: 0) - AdViewCountStore.getAdViewCount()) + StringDecoder.decode("", "")
                )
            }
            // Same arithmetic for login days, using the view model's current loginDays value, e.g.
            // 7 needed and 4 logged gives 3.
            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                callHostCancel()
                ToastUtils.show(
                    StringDecoder.decode("", "") + ((coinState.additional?.needLoginDay
                        ?: 0) - viewModel.loginDays.value) + StringDecoder.decode("", "")
                )
            }
        }
    }

    /**
     * A null item is ignored; otherwise the withdrawal is started with this fragment receiving the
     * outcome in onWithdrawError.
     */
    override fun onWalletItem(walletItemData: CoinState?) {
        walletItemData?.let {
            viewModel.withdraw(it, this)
        }
    }



    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * The guide is anchored to the reward button, and its dismiss callback is what starts the
     * pulse when the fragment was opened from the guide.
     */
    private fun showGuide() {
        com.binioter.guideview.A3549hhhAhh_2()
            .AAgg884gg3g(binding.rewardButton)
            .A3Ay568yyyy(150)
            .A833ffAff5f(20)
            .A872eeeeA3e(10)
            .AAaa3aa54a(object : com.binioter.guideview.A3549hhhAhh_2.A3549hhhAhh_3 {
                override fun A254xxxAxx1() = Unit
                override fun onDismiss() {
                    startPulseAnimation()
                }
            })
            .A254xxxAxx1(object : GuideComponent {
                // The guide's view is a GuideBinding whose text is set here, placed above the
                // anchor with a vertical offset of 10.
                override fun createView(inflater: LayoutInflater): View {
                    return GuideBinding.inflate(inflater).apply {
                        guideText.text = StringDecoder.decode("", "")
                    }.root
                }

                override fun getAnchor(): Int = 4

                override fun getGravity(): Int = Gravity.TOP

                override fun getXOffset(): Int = 0

                override fun getYOffset(): Int = 10
            })
            .A3549hhhAhh().A9y690yyyyA(this.requireActivity())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawBinding2 {
        return WithdrawBinding2.inflate(inflater, container, false)
    }


    private fun startPulseAnimation() {
        // Four linear segments over 1500 ms, each about 375 ms, give two shrink-and-grow cycles of
        // the reward button between full and 80% size.
        val animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f, 0.8f, 1.0f)
        animator.duration = 1500

        animator.interpolator = LinearInterpolator()

        animator.addUpdateListener {
            // Both axes take the same value, so the button scales evenly about its pivot.
            binding.rewardButton.scaleX = it.animatedValue as Float
            binding.rewardButton.scaleY = it.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {

                // Repeat the pulse after a short pause
                lifecycleScope.launch {
                    delay(500)
                    animator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()
    }

    /**
     * Shared end of a START_WITHDRAW withdrawal: logs, plays the sound and asks the adapter to
     * reset with the flag, which is null when coinState has no additional data.
     */
    private fun playRewardFeedback(flag: String?) {
        callHostCancel()
        AnalyticsLogger.logEvent("", "", ToastHelper)
        RawSoundPlayer.play(R.raw.Axx403xxA6x)
        adapter.resetAndGetNext(flag)
    }


    override fun onClick(v: View?) {
        // Branches compare the clicked view by identity with the binding's buttons; any other view
        // does nothing.
        when (v) {
            binding.closeButton -> {
                dismissAllowingStateLoss()
            }
            binding.helpButton -> {
                PageDialogFragment().show(childFragmentManager, StringDecoder.decode("", ""))
            }
            binding.historyButton -> {
                startActivity(Intent(requireContext(), WithdrawHistoryActivity::class.java))

            }

            binding.rewardButton -> {
                showHint(StringDecoder.decode("", ""))
                // The reward flow runs only from the ad callbacks; showHint is called first, and
                // callHostCancel runs on each outcome that stops or moves past loading.
                AdSlotManager.getInstance().requestAds(2000, listener = object : AdLoadListener {
                    override fun onNoAd() {
                        callHostCancel()
                        AnalyticsLogger.logEvent("", "", ToastHelper)
                    }

                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        callHostCancel()
                        adFlyweight.show(requireActivity(), binding.adContainer, object : AdEventListener {
                            override fun onAdOpened() {
                            }

                            // Once the rewarded ad has loaded, slot 1040 is preloaded at the full
                            // screen width and the height from a dimension resource.
                            override fun onAdLoaded() {
                                AdSlotManager.getInstance().preloadAd(
                                    1040,
                                    ScreenUtils.getScreenWidth(requireActivity()),
                                    resources.getDimension(R.dimen.EE205m9mmmm).toInt()
                                )
                            }

                            override fun onAdFailed(adError: ApiError) {
                                callHostCancel()
                                AnalyticsLogger.logEvent("", "", ToastHelper)
                            }

                            override fun onAdTracked(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                AdArgsValidator.validateTrackingArgs(
                                    funcName = "",
                                    pageName = "",
                                    recordId = uuid,
                                    taskType = "",
                                    doType = "",
                                    adId = adId,
                                    taskToken = "",
                                    tokenTag = "",
                                    adTransId = requestId
                                )

                                showHint(StringDecoder.decode("", ""))

                                // The tracked view is reported with the ad's uuid, slot, platform,
                                // ad id, price and active time, in the fragment's lifecycleScope.
                                AppServices.reportTask(
                                    uuid,
                                    StringDecoder.decode("", ""),
                                    slotId,
                                    platformId,
                                    adId,
                                    price,
                                    adActivityTime, object : TaskRewardCallback {
                                        override fun onFailure(code: Int, message: String) {
                                            callHostCancel()
                                        }

                                        // The reward count is narrowed to Int for the dialog,
                                        // which is shown in the child fragment manager.
                                        override fun onReward(rewardCoinNumber: Long) {
                                            callHostCancel()
                                            val dialogFragment = DialogHelper.createCoinTaskFragment(rewardCoinNumber.toInt(), StringDecoder.decode("", ""))
                                            val manager = childFragmentManager
                                            DialogHelper.showDialog("", "", manager, "", "", dialogFragment, manager)
                                            // The stored ad view count grows only when a reward
                                            // arrives, not on failure, and onWithdrawError reads
                                            // it for the view-count message.
                                            AdViewCountStore.incrementAdViewCount()

                                        }

                                    }, lifecycleScope)
                            }
                        })

                    }
                }, scope = lifecycleScope)

            }
        }
    }

}
