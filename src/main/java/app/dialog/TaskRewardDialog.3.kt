/*
 * Shows a full-screen, non-cancelable reward dialog for one task: after a fade-in, the claim
 * button pulses and a countdown keeps the close button hidden until it finishes. Claiming requests
 * a rewarded ad for slot 2000 with this dialog as listener, and the callbacks below report stats,
 * place the ad in the root layout and may schedule a follow-up ad for slot 1020. Coin rewards
 * arrive as CoinRewardEvent through the app-wide EventHub, are matched against taskPosition and
 * end in rewardCoins, which shows a hint and dismisses. The countdown pauses when the window loses
 * focus, when overlayShown is false or on a TaskUpdateEvent, and resumes when focus returns.
 */
package app.dialog

import adcore.AdReport
import app.ads.api.FlyweightAd
import app.ads.api.AdEventListener
import aderror.AdError2
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import analytics.EventAgent
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.animation.doOnEnd
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.mobile.ui.core.R
import databinding.TaskDialogBinding
import event.CoinRewardEvent
import event.TaskUpdateEvent
import eventbus.AppScopeViewModels
import eventbus.EventHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.Logger
import model.AdImpression
import reporting.ErrorReporter
import repository.CoinRepository
import revenue.AdRevenueTracker
import stat.StatReporter
import util.AppAnalytics
import app.ralvito.AppContext
import util.ViewUtils
import java.util.concurrent.TimeUnit

/**
 * Dialog for displaying the task reward.
 */
class TaskRewardDialog :
    BaseRewardDialog<TaskDialogBinding>(),
    AdLoadListener,
    AdEventListener {

    companion object {
        /**
         * Both values go into the fragment arguments and are read back lazily by taskPosition and
         * isNovice, so the keys written here must match the keys read there.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false): TaskRewardDialog {
            val dialog = TaskRewardDialog()
            val bundle = Bundle()
            bundle.putString(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), taskPosition)
            bundle.putBoolean(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), novice)
            dialog.arguments = bundle
            return dialog
        }

        fun getBinding(dialog: TaskRewardDialog) = dialog.binding
    }

    /**
     * Set true in onViewReady and cleared by any CoinRewardEvent; the focus listener ANDs it with
     * hasFocus, so after a reward event regaining focus keeps the countdown paused.
     */
    private var overlayShown = false

    /**
     * Chosen by isNovice and used as the prefix for every StatReporter key in this class.
     */
    override val screenName: String
        get() = L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1(if (isNovice) "" else "", "")

    /**
     * Falls back to a default when no arguments were set; this value filters
     * CoinRewardEvent.position and tags reported ad revenue.
     */
    private val taskPosition: String by lazy {
        arguments?.getString(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
            ?: L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")
    }

    private val isNovice: Boolean by lazy {
        arguments?.getBoolean(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")) ?: false
    }

    /**
     * While null, a matching reward event skips the extra ad and goes straight to rewardCoins.
     */
    private var adPosition: Int? = null

    // Four one-second ticks before the close button is offered.
    private val countdownTimer: Interval by lazy {
        // Built on first access, which can be a focus-driven pause or resume before start() runs
        // at the end of the fade-in; hiding on each tick and showing in finish keeps the close
        // button hidden until the countdown completes.
        Interval(4L, 1L, TimeUnit.SECONDS).subscribe {
            ViewUtils.hide(binding.closeButton)
        }.finish {
            ViewUtils.show(binding.closeButton)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TaskDialogBinding {
        return TaskDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Full width and height with a 0.9 dim make the dialog cover the screen behind it.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.9F

    override fun onViewReady() {
        // Set before the focus listener is registered so the first focus gain can resume the
        // countdown.
        overlayShown = true
        dialog?.let {
            it.window?.setType(99)
        }
        observeTaskFlow()
        launchOverlayAnimation()
        // Preloads slot 2000 so the showAd(2000) call made by the claim button has a better chance
        // of finding an ad ready.
        AdSlotManager.getLazyInstance().preloadAdDefaults(2000)
        // With both outside touches and back cancelling disabled, the dialog leaves only through
        // the close button or rewardCoins.
        setOutsideTouchCancelable(false)
        setCancelable(false)
        binding.claimButton.setOnClickListener {
            onClaimClicked(it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
        observeAdPositionEvents()
        observeAdStateEvents()

        // Pauses or resumes the countdown as the dialog window gains or loses focus.
        lifecycleScope.launch {
            // The block runs while the lifecycle is at least CREATED; on cancellation the finally
            // removes the listener from the decor view, and if the window is null nothing is
            // registered.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val decorView = dialog?.window?.decorView ?: return@repeatOnLifecycle
                val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                    onFocusChanged(hasFocus && overlayShown)
                }
                decorView.viewTreeObserver.addOnWindowFocusChangeListener(listener)
                try {
                    awaitCancellation()
                } finally {
                    decorView.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
                }
            }
        }
    }

    private var firstResume = true
    override fun onResume() {
        super.onResume()
        if(firstResume){
            firstResume = false
        }
    }

    private fun launchOverlayAnimation(){
        // Waits until resumed, fades the reward view from 0.1 to 1 over 300 ms, and only then
        // starts the pulse and the countdown.
        lifecycleScope.launchWhenResumed{
            ViewUtils.show(binding.rewardView)
            ValueAnimator.ofFloat(0.1F,1F).apply {
                duration = 300L
                addUpdateListener {
                    binding.rewardView.alpha = animatedValue as Float
                }
                doOnEnd {
                    createPulseAnimator(binding.claimButton).start()
                    countdownTimer.start()
                }
            }.start()
        }
    }

    private fun onClaimClicked(view: View) {
        // Disabling the button stops repeated taps from issuing several ad requests; nothing shown
        // here re-enables it.
        view.isClickable = false
        showLoading()
        StatReporter.click(screenName + L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        StatReporter.request(screenName + L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        // Passing this routes the result to onAdLoaded(adFlyweight) or onNoAd in this class.
        AdSlotManager.getLazyInstance().showAd(2000, listener = this, scope = lifecycleScope)
    }

    private fun onCloseClicked(view: View) {
        StatReporter.click(screenName + L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        ViewUtils.hide(binding.closeButton)
        // The close event is posted with no delay before dismissing so observers learn which kind
        // of dialog was closed.
        val event = TaskDialogClosedEvent(isNovice)
        val hub = AppScopeViewModels.get(EventHub::class.java)
        hub.post(TaskDialogClosedEvent::class.java.name, event, 0L)
        dismissAllowingStateLoss()
    }

    private fun observeAdPositionEvents() {
        val hub = AppScopeViewModels.get(EventHub::class.java)
        hub.observe(
            this,
            TaskUpdateEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskUpdateEvent ->
            lifecycleScope.launch {
                // Observed only while STARTED; any task update pauses the countdown.
                onFocusChanged(false)
            }
        }
    }

    private fun observeAdStateEvents() {
        val hub = AppScopeViewModels.get(EventHub::class.java)
        hub.observe(
            this,
            CoinRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: CoinRewardEvent ->
            lifecycleScope.launch {
                // Clearing the flag makes later focus gains call onFocusChanged(false).
                overlayShown = false
            }
            // Only rewards meant for this dialog's task are handled here.
            if (event.position == taskPosition) {
                // The extra ad is shown only when adPosition is set and reports ready; both of its
                // callbacks reward, so coins are granted whether or not it fills.
                if (adPosition != null) {
                    if (AdSlotManager.getLazyInstance().isAdReady(adPosition!!, 0, 0)) {
                        AdSlotManager.getLazyInstance().showAd(
                            adPosition!!,
                            listener = object : AdLoadListener {
                                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                    activity?.let { adFlyweight.onAdShown(it, binding.rootLayout, null) }
                                    rewardCoins(event.coins)
                                }

                                override fun onNoAd() {
                                    rewardCoins(event.coins)
                                }
                            },
                            scope = lifecycleScope
                        )
                        // Returning here stops the fallthrough rewardCoins call, which would
                        // otherwise reward twice.
                        return@observe
                    }
                }
                rewardCoins(event.coins)
            }
        }
    }

    override fun onAdOpened() {
    }

    /**
     * Preloads banner slot 1041 at the dimen width, then after 5000 ms requests slot 1020 unless
     * another ad is showing; the delay is tied to lifecycleScope and is dropped if that scope is
     * cancelled.
     */
    override fun onAdLoaded() {
        StatReporter.close(screenName + L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        val manager = AdSlotManager.getLazyInstance()
        val context = AppContext.context!!
        manager.preloadBanner(1041, context.resources.getDimension(R.dimen.banner_ad_width).toInt(), 0)
        lifecycleScope.launch {
            delay(5000L)
            if (!AdShowState.isShowing()) {
                StatReporter.request(screenName + L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                AdSlotManager.getLazyInstance().showAd(
                    1020,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            val activity = this@TaskRewardDialog.activity ?: return
                            adFlyweight.onAdShown(activity, binding.rootLayout, null)
                        }

                        override fun onNoAd() {
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // Helpers are closed before the ad is placed in the root layout; passing this makes later
        // ad events for this ad return to these overrides.
        closeDialogHelpers()
        StatReporter.fill(screenName + L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        activity?.let{ adFlyweight.onAdShown(it,binding.rootLayout,this) }
        // Preloads slot 1020 ahead of the follow-up request made five seconds after onAdLoaded().
        AdSlotManager.getLazyInstance().preloadAdDefaults(1020)
    }

    override fun onAdFailed(adError: AdError2) {
        ErrorReporter.report("", "", AppAnalytics)
    }

    /**
     * Each tracked impression is sent to AdReport, counted, announced with a hint and recorded as
     * revenue under taskPosition.
     */
    override fun onAdTracked(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdReport.send("", "", uuid, "", "", adId, "", "", requestId)
        StatReporter.impression(screenName + L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        showHint(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        AdRevenueTracker.report(taskPosition,
            AdImpression(uuid,slotId,platformId,adId,price,adActivityTime)
        )
    }

    override fun onNoAd() {
        // Logs the empty fill and closes the loading helpers, leaving the dialog open.
        EventAgent.onEvent(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        closeDialogHelpers()
    }

    /**
     * Rewards the coin amount once the dialog is resumed.
     *
     * @param coinNum The number of coins to reward the user.
     */
    private fun rewardCoins(coinNum: Int){
        // If called while the dialog is paused, for example with an ad activity on top, the hint
        // and dismissal wait until it resumes.
        lifecycleScope.launchWhenResumed {
            showHint(coinNum.toString())
            dismissAllowingStateLoss()
        }
    }

    /**
     * Resumes the countdown while the dialog has focus and pauses it otherwise.
     */
    private fun onFocusChanged(hasFocus: Boolean){
        // hasFocus already includes overlayShown when it comes from the focus listener.
        if(hasFocus){
            Logger.d(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
            countdownTimer.resume()
        }else{
            Logger.d(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
            countdownTimer.pause()
        }
    }

    private fun createPulseAnimator(vararg views: View): Animator {
        // Scales from 1 to 1.1 in 500 ms and reverses forever, so one full pulse takes 1000 ms;
        // every passed view gets the same scale.
        return ValueAnimator.ofFloat(1f,1.1F).apply {
            addUpdateListener {
                views.forEach { view ->
                    val scale = it.animatedValue as Float
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    fun loadBannerAd(){
        // Requests banner slot 1041 at the dimen width with height 0 and places it in adFrame,
        // skipping placement when the dialog has no activity.
        AdSlotManager.getLazyInstance().requestBanner(
            1041,
            resources.getDimension(R.dimen.banner_ad_width).toInt(),
            0,
            object: AdLoadListener{
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    val activity = this@TaskRewardDialog.activity ?: return
                    adFlyweight.onAdShown(activity,binding.adFrame,null)
                }

                override fun onNoAd() {
                }
            },
            lifecycleScope
        )
    }

    private fun observeTaskFlow(){
        lifecycleScope.launch {
            CoinRepository.instance.coinFlow().collect {
            }
        }
    }

}
