/*
 * Shows a reward dialog that fades in, lets the user tap a coin view to request an ad for slot
 * 2000, and reports the tracked ad against a task position. newInstance packs the coin count and
 * task position into arguments, and onViewReady reads them back. When the shown ad is tracked,
 * onAdTracked submits the task position with an AdEvent and starts two collectors over the
 * withdraw-item table. A TaskPositionReward on the EventBus whose task position matches launches
 * DelayedMessageCoroutine. Closing shrinks the root layout to zero before the real dismissal, and
 * onDismiss then posts sticky CoinAmount, EmptyMarker and NoviceState(false) events.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.activity.setTranslucentStatus
import app.ad.error.ApiError
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdManager2.AdLoadListener
import app.ads.loader.AdManager2.AdSlotManager
import app.core.EventBus
import app.core.ServiceLocator
import app.events.AdEventTypes.AdEvent
import app.loading.binding.ClosableAd
import app.reward2.AppDatabase
import app.reward2.EmptyMarker
import app.ralvito.AppServices
import app.ralvito.CoinAmount
import ElviNex.TaskPositionReward
import app.text2.StringLookup.decode
import app.window.AppContextHolder
import app.window.EventLogger
import app.window.invisibleIfNotNull
import app.window.visibleIfNotNull
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardDialog : BaseRewardDialog<ClosableAd>(), AdLoadListener, AdEventListener {
    override val dimAmount = 0.9f
    override val width = -1
    override val height = -1

    /**
     * Filled from arguments in onViewReady, and sent as CoinAmount when the dialog is dismissed.
     */
    private var coinNum: Int = 0

    // The coin count as this dialog's animation listeners set and read it
    fun setCoinNum(coins: Int) { coinNum = coins }
    val rewardAmount get() = coinNum
    /**
     * Each call to either wrapper launches another collector, so repeated calls add subscriptions
     * rather than replacing them.
     */
    fun runObserveState() = observeState()
    fun runObserveEvents() = observeEvents()

    /**
     * Set in onViewReady; it filters incoming TaskPositionReward events and is the key passed to
     * submitTaskPosition.
     */
    private var taskPosition = ""

    override val screenName = decode("", "")

    override fun onAdOpened() {

    }

    /**
     * Preloads slot 1040 at the reward_ad_width dimension with a height argument of 0.
     */
    override fun onAdLoaded() {
        AdSlotManager.instance.preloadAd(1040, resources.getDimension(R.dimen.reward_ad_width).toInt(), 0)
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        ok()

        binding.placeholderView.invisibleIfNotNull()

        // Passing this dialog as the AdEventListener is what routes the ad's tracking callback to
        // onAdTracked below.
        adFlyweight.showIn(requireActivity(), binding.rootLayout, this)
    }

    override fun onAdFailed(adError: ApiError) {
        // Failure and no-fill both log and then call ok, just as a successful load does.
        EventLogger.logEvent(decode("", ""))
        ok()
    }


    override fun onNoAd() {
        EventLogger.logEvent(decode("", ""))
        ok()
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
        // Only six of the callback values go into the AdEvent; the state and event collectors
        // start after the submission.
        showHint(decode("", ""))

        AppServices.instance.submitTaskPosition(
            taskPosition,
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )

        observeState()
        observeEvents()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ClosableAd {
        return ClosableAd.inflate(inflater, container, false)
    }


    override fun onViewReady() {

        // With no arguments bundle, the coin count falls back to 0 and the task position falls
        // back to the decoded default.
        coinNum = arguments?.getInt(decode("", "")) ?: 0
        taskPosition = arguments?.getString(decode("", ""))
            ?: decode("", "")

        // Back presses and outside taps do not close the dialog; it closes through closeView or
        // the calls made in the code.
        setOutsideTouchCancelable(false)
        isCancelable = false

        lifecycleScope.launch {
            binding.fadeView.visibleIfNotNull()
            // The fade starts at 0.1 alpha, not 0, and reaches 1 after 300 ms, with FadeInListener
            // receiving the dialog.
            ValueAnimator.ofFloat(0.1f, 1f).apply {
                duration = 300L
                addUpdateListener {
                    binding.fadeView.alpha = it.animatedValue as Float
                }
                addListener(FadeInListener(this@RewardDialog))
                start()
            }
        }

        // Preloads the same slot that the coin tap requests.
        AdSlotManager.instance.preloadAd(2000)

        // Ignore repeated taps within 700 ms
        var lastClick = 0L
        binding.coinView.setOnClickListener {
            // With a tap at 1,000 ms elapsed, a tap at 1,500 ms gives 500, which is not above 700,
            // so it is dropped; a tap at 1,800 ms passes. lastClick starts at 0, so the first tap
            // passes once the device has been up for more than 700 ms.
            if (SystemClock.elapsedRealtime() - lastClick > 700L) {
                lastClick = SystemClock.elapsedRealtime()

                dispatchProgressUpdate()

                AdSlotManager.instance.requestAds(2000, listener = this, scope = lifecycleScope)
            }
        }

        binding.closeView.setOnClickListener {
            // Goes through the override below, so the close tap animates before dismissing.
            this.dismissAllowingStateLoss()
        }

        // Rewards for other task positions are ignored; a match calls cancel and ok before the
        // delayed coroutine gets the reward.
        val handle: (TaskPositionReward) -> Unit = {
            if (it.taskPosition == taskPosition) {
                cancel()
                ok()

                lifecycleScope.launch(block = DelayedMessageCoroutine(this@RewardDialog, it))
            }
        }


        // Because removeWhenMatched is false, the subscription is not told to drop after the first
        // match; STARTED is passed as the minimum lifecycle state.
        ServiceLocator.instance.get(EventBus::class.java).observe(
            owner = this,
            dataType = TaskPositionReward::class.java.name,
            minState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            removeWhenMatched = false,
            handle
        )
    }

    /**
     * Requests slot 1041 and, on load, reveals adContainer, preloads the same slot again, and
     * shows the ad there with an AdListener. The !! throws if AppContextHolder has no context. A
     * no-fill result leaves the container untouched.
     */
    fun loadFallbackAd() {
        AdSlotManager.instance.requestAds(
            1041,
            resources.getDimension(R.dimen.reward_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    binding.adContainer.visibleIfNotNull()
                    AdSlotManager.instance.preloadAd(
                        1041,
                        AppContextHolder.appContext!!.resources.getDimension(R.dimen.reward_ad_width).toInt(),
                        0
                    )

                    adFlyweight.showIn(
                        requireActivity(),
                        binding.adContainer,
                        AdListener(this@RewardDialog)
                    )
                }

                override fun onNoAd() {

                }
            },
            lifecycleScope
        )
    }

    /**
     * Collection runs in lifecycleScope, so it is cancelled when the dialog's lifecycle is
     * destroyed.
     */
    fun observeState() {
        lifecycleScope.launch {
            AppDatabase.instance.withdrawItemDao().observeAll().collect(
                ProgressCollector(this@RewardDialog)
            )
        }
    }

    fun observeEvents() {
        lifecycleScope.launch {
            AppDatabase.instance.withdrawItemDao().observeAll().collect(
                AnimationCollector(this@RewardDialog)
            )
        }
    }

    /**
     * Hides the close button, then scales the root layout from 1 to 0 over 300 ms before the base
     * dismissal runs.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeView.invisibleIfNotNull()

        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation ->
                val scaleValue = animation.animatedValue as Float
                binding.rootLayout.scaleX = scaleValue
                binding.rootLayout.scaleY = scaleValue
            }
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The qualified super call reaches the base implementation; an unqualified
                    // call would re-enter this override and start the shrink animation again.
                    super@RewardDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The reward callback runs before the three sticky posts, and the base onDismiss runs
        // last.
        rewardCallback?.onReward()

        ServiceLocator.instance.get(EventBus::class.java).postSticky(
            CoinAmount::class.java.name,
            CoinAmount(coinNum),
            0L
        )

        ServiceLocator.instance.get(EventBus::class.java).postSticky(
            EmptyMarker::class.java.name,
            EmptyMarker(),
            0L
        )

        ServiceLocator.instance.get(EventBus::class.java).postSticky(
            NoviceState::class.java.name,
            NoviceState(false),
            0L
        )

        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, not only once at creation.
        requireActivity().setTranslucentStatus(true)
    }

    companion object {
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardDialog {
            return RewardDialog().apply {
                arguments = Bundle().apply {
                    putInt(decode("", ""), coinNum)
                    // With a null taskPosition, null is stored, getString returns null, and
                    // onViewReady substitutes its decoded default.
                    putString(decode("", ""), taskPosition)
                }
            }
        }
    }
}
