package com.app.mobile.ui.pwheel

import norvafen.NorvaFenHelper
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import analytics.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import app.config2.BaseBindingFragment
import dialog.RewardListener
import app.gridspacing.AwardViewModel
import gridspacing.GridSpacingItemDecoration
import app.gridspacing.IndexValueProvider
import app.gridspacing.TimesListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.logging.AnalyticsLogger
import app.ui.picker.WheelPickerBinding
import sound.ChatPresenter
import sound.RawSoundPlayer
import text.StringLookup
import time.TimeViewUtils
import time.ToastHelper
import window.WindowUtils

/**
 * Fragment showing a four-column grid of award boxes and a spin button, and it passes itself to
 * both the box adapter and the grid spacing decoration so they can call back into it.
 */
class WheelFragment : BaseBindingFragment<WheelPickerBinding>(), IndexValueProvider,
    TimesListener {

    private val viewModel: AwardViewModel by viewModels()
    private var rotation = -45f

    /**
     * Lazy, so requireContext() runs on first use, which is inside initViews after the fragment is
     * attached.
     */
    private val adapter: TreasureBoxAdapter by lazy {
        TreasureBoxAdapter(requireContext(), this)
    }

    /**
     * Paused in onPause and released in onDestroy, and because it is lazy, the first of those
     * calls creates it if nothing used it earlier.
     */
    val audioPlayer: ChatPresenter by lazy {
        ChatPresenter()
    }



    /**
     * Maps a grid position to the background resource for that item's status; an index outside
     * adapter.items throws.
     */
    override fun valueAt(index: Int): Int {
        return adapter.getStatusBackgroundRes(adapter.items[index].status)
    }

    /**
     * Sends an analytics event and shows a task dialog; markAwarded(times) runs only when that
     * dialog reports a reward, so dismissing it leaves the view model unchanged.
     */
    override fun onNeedTimesChanged(times: Int) {
        Analytics.sendEvent(StringLookup.lookup("", ""))
        val show = DialogHelper.createTaskFragment(StringLookup.lookup("", ""))
        show.setOnRewardListener(object : RewardListener {
            override fun onReward() {
                viewModel.markAwarded(times)
            }
        })
        NorvaFenHelper.showDialog("", "",
            childFragmentManager,"","", show, childFragmentManager)
    }

    override val screenName: String
        get() =  StringLookup.lookup("", "")

    override fun initViews() {
        // The cast assumes imageView5 sits in a ConstraintLayout, and its top margin adds the
        // status bar height to a fixed dimension so the image starts below the status bar.
        val params = binding.imageView5.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            resources.getDimension(R.dimen.Ka9362aaKaa).toInt(),
            (WindowUtils.getStatusBarHeight(requireContext()) + resources.getDimension(R.dimen.Akkkk955k3A)).toInt(),
            resources.getDimension(R.dimen.Ka9362aaKaa).toInt(),
            0
        )
        binding.recyclerView.apply {
            // The span count of 4 matches the count given to GridSpacingItemDecoration, so the
            // spacing lines up with the columns.
            layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
            adapter = this@WheelFragment.adapter
            addItemDecoration(GridSpacingItemDecoration(requireContext(), 4, this@WheelFragment))
        }
        // Each emission replaces the adapter's items, and repeatOnLifecycle cancels collection
        // below STARTED and relaunches it when the fragment starts again.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.awardListState.collect {
                    adapter.updateItems(it, true)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored, so any change of the remaining count rebinds every
                // cell.
                viewModel.increaseTimesState.collect {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Collection is suspended while the fragment is not resumed. Only non-Reward events send
        // analytics, and onReward below acts only for Date (markAwarded with its type) and Step
        // (addFreeTime) events.
        lifecycleScope.launchWhenResumed {
            viewModel.rewardEvents.collect {
                val show = if (it is AwardViewModel.RewardEvent.Reward) {
                    DialogHelper.createTaskFragment(StringLookup.lookup("", ""))
                } else {
                    Analytics.sendEvent(StringLookup.lookup("", ""))
                    DialogHelper.createTaskFragment(StringLookup.lookup("", ""))
                }
                show.setOnRewardListener(object : RewardListener {
                    override fun onReward() {
                        if (it is AwardViewModel.RewardEvent.Date) {
                            viewModel.markAwarded(it.type)
                        }
                        if (it is AwardViewModel.RewardEvent.Step) {
                            viewModel.addFreeTime()
                        }
                    }
                })
                NorvaFenHelper.showDialog("", "",
                    childFragmentManager,"","", show, childFragmentManager)
            }
        }
        // Starts the idle pulse before any tap can cancel it.
        scaleAnimator.start()
        viewModel.queryBoxList()
        binding.contentLayout.setOnClickListener {
            Analytics.sendEvent(StringLookup.lookup("", ""))
            // With zero remaining times the tap only logs and returns, and the idle pulse keeps
            // running.
            if (viewModel.increaseTimesState.value==0){
                AnalyticsLogger.logEvent("", "", ToastHelper.instance)
                return@setOnClickListener
            }
            scaleAnimator.cancel()
            clickEnabled = false
            // The press bounce goes 1 → 1.2 → 1 in 400 ms, and with a linear interpolator each
            // half takes 200 ms.
            val animator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                duration = 400
                interpolator = LinearInterpolator()
            }
            // The button stays unclickable until the press bounce ends, so repeated taps cannot
            // stack bounce animators. The spin animation starts only after that point.
            binding.contentLayout.isClickable =false
            animator.addUpdateListener {
                binding.contentLayout.scaleX = animator.animatedValue as Float
                binding.contentLayout.scaleY = animator.animatedValue as Float
            }
            animator.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.contentLayout.isClickable =true
                    lifecycleScope.launch {
                        delay(0)
                        binding.animationView.playAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            animator.start()
        }
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // When the spin ends, imageView6 pulses, a free time is added unconditionally, and a
            // sound plays before the reward dialog is shown.
            override fun onAnimationEnd(animation: Animator) {
                TimeViewUtils.startScaleAnimator(binding.imageView6)
                viewModel.addFreeTime()
                RawSoundPlayer.playSound(R.raw.AsAs5s477ss)
                val show = DialogHelper.createTaskFragment(StringLookup.lookup("", ""))
                // The flag makes the dismiss handler skip cancelAnimation when onReward has
                // already cancelled it, so it runs once whether the user takes the reward or just
                // closes the dialog.
                var rewarded = false
                show.setOnRewardListener(object : RewardListener {
                    override fun onReward() {
                        rewarded = true
                        binding.animationView.cancelAnimation()
                    }
                })
                show.setOnDialogDismissListener {
                    if (!rewarded) {
                        binding.animationView.cancelAnimation()
                    }
                }
                NorvaFenHelper.showDialog("", "",
                    childFragmentManager,"","", show, childFragmentManager)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        // Every check change is forwarded to the view model as its flag.
        binding.checkBox.setOnCheckedChangeListener {  _,isChecked ->
            viewModel.setFlag(isChecked)
        }
        lifecycleScope.launchWhenResumed {
            // The ad request waits until the fragment is resumed. A loaded ad is shown inside
            // frameLayout, and onNoAd leaves that container as it is.
            AdSlotManager.Companion.getLazyInstance().requestAds(1040,resources.getDimension(R.dimen.Goo685Gooo3).toInt(), 0,object:AdLoadListener{
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    adFlyweight.show(requireActivity(), binding.frameLayout, null)
                }

                override fun onNoAd() {
                }
            },lifecycleScope)
        }

    }

    /**
     * Read by the pulse's end listener to decide whether to schedule a restart. A spin tap sets it
     * to false, and no code here sets it back to true.
     */
    private var clickEnabled = true

    // Idle pulse of the spin button; restarts itself every 5 s while clicks are allowed
    private  val scaleAnimator: ValueAnimator by lazy {  ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener {
            binding.contentLayout.scaleX = animatedValue as Float
            binding.contentLayout.scaleY = animatedValue as Float
        }
        addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            // An end schedules the next start 5 s later, so one full cycle is the 1300 ms pulse
            // plus the 5000 ms wait, about 6.3 s. The check runs when the end fires, and the
            // restart itself does not re-check the flag.
            override fun onAnimationEnd(animation: Animator) {
                if (clickEnabled){
                    lifecycleScope.launch {
                        delay(5000)
                        binding?.let {
                            this@apply.start()
                        }
                    }

                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    } }


    /**
     * Inflates without attaching to the container, because the fragment framework attaches the
     * returned root.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WheelPickerBinding  = WheelPickerBinding.inflate(inflater,container,false)


    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's resources when the fragment is destroyed, which is the counterpart of
        // the pause in onPause.
        audioPlayer.release()
    }



    override fun onPause() {
        super.onPause()
        audioPlayer.pause()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the window's full-screen setting is reapplied
        // with false each time.
        WindowUtils.setFullScreen(requireActivity(), false)
    }
}
