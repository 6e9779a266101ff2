/*
 * Runs a timed crossword round in which the view model's flows drive the score text, countdown,
 * hint count, puzzle words, answer options and letter grid, and the fragment sends user choices
 * back. A tapped option arrives through accept. A right choice shows a task dialog, reveals the
 * answer on the first of reward or dismissal, and advances the level. A wrong choice shakes the
 * view and plays a sound. When the crossword view reports its answer animation ended, the next
 * puzzle is loaded, and the ad button and score label share one listener that reloads the puzzle
 * once an ad is tracked.
 */
package com.dravorio.mobile.ui.crossword

import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdTracking
import app.ads.api.FlyweightAd
import app.ads.api.FlyweightShowCallback as FlyweightListener
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.norvafen.DialogHelper
import app.analytics.EventReporter
import app.audio.ChatPresenter
import app.audio.SoundEffects
import app.config2.ActivityCallback
import app.config2.BaseBindingFragment
import app.config2.ValueConsumer
import app.crossword.CrosswordViewModel
import app.crossword.TimesQuota
import app.crossword.WordListAdapter
import app.dao.BankDatabaseLoader
import app.databinding.CrosswordBinding
import com.dravorio.mobile.ui.crossword.RewardListener
import app.logging.AnalyticsLogger
import app.text2.StringLookup
import app.time.ToastHelper
import app.time.ViewUtils
import app.window.WindowUtils
import com.app.mobile.ui.core.TaskDialogs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ValueConsumer so the option adapter can hand taps back through accept, and
 * AnimEndListener so the crossword view can report when its answer animation ends.
 */
class CrosswordFragment : BaseBindingFragment<CrosswordBinding>(),
    ValueConsumer<String>, CrosswordView.AnimEndListener {

    /**
     * Created on first use; onPause pauses it and onDestroy releases it, so the lazy delegate
     * creates a player in onDestroy if none was played before.
     */
    private val audioPlayer by lazy {
        ChatPresenter()
    }

    private val gameViewModel: CrosswordViewModel by viewModels()
    /**
     * Needs requireContext, so it must first be touched after the fragment is attached, as
     * initViews does when it sets the grid adapter.
     */
    private val letterAdapter: CrosswordItemAdapter by lazy {
        CrosswordItemAdapter(requireContext())
    }

    /**
     * Sets this fragment as the click listener, so every tapped option reaches accept as a String.
     */
    private val keyboard: WordListAdapter by lazy {
        WordListAdapter(requireContext()).apply {
            itemClickListener = this@CrosswordFragment
        }
    }

    /**
     * A single instance is attached to both scoreLabel and adButton, so either view starts the
     * same ad flow.
     */
    private val adClickListener by lazy {
        AdButtonListener()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?)
            : CrosswordBinding = CrosswordBinding.inflate(inflater, container, false)

    override fun initViews() {
        // The databases are built here, before loadPuzzleData is called at the end of this method.
        BankDatabaseLoader.buildDatabases(requireContext())

        val fontLato = Typeface.createFromAsset(
            requireContext()
                .assets, StringLookup.decode("", "")
        )
        binding.coinText.typeface = fontLato
        // Fake bold is applied on the paint, on top of the asset typeface set just above.
        binding.coinText.paint.isFakeBoldText = true

        binding.wordList.adapter = keyboard
        binding.letterGrid.adapter = letterAdapter

        // Together with the restart in onAnimationEnd, this listener loops the hint animation with
        // a pause between runs; each restart is launched in lifecycleScope, so the loop ends when
        // that scope is cancelled.
        binding.hintAnimation.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // complete animation was finished then delay 1500ms and continue playing
                    // the animation
                    lifecycleScope.launch {
                        delay(1500)
                        binding.hintAnimation.playAnimation()
                    }
                }
            })
        binding.hintAnimation.playAnimation()

        binding.hintAnimation.setOnClickListener { showHintDialog(it) }
        binding.crosswordView.setOnAnswerRightAnimEndListener(this)

        // Null emissions are skipped, so the coin and score texts keep their last values until a
        // non-null quota arrives.
        lifecycleScope.launchWhenCreated {
            gameViewModel.timesQuota.collect { score ->
                if (score != null) {
                    binding.coinText.text = score.increaseTimes.toString()
                    binding.scoreLabel.text = getString(R.string.increase_times, score.increaseTimes)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            gameViewModel.freeTimes.collect { countdown ->
                binding.countdownText.text = getString(R.string.countdown, countdown)
                // Zero means time is up: the play area is hidden and the score label and time-up
                // text are shown, with the sound only while visible. Any other value, for example
                // 3, shows the word list and crossword again and hides the time-up views.
                if (countdown == 0) {
                    if (isVisible)
                        audioPlayer.play(com.app.mobile.ui.core.R.raw.timeUpSound, 0)
                    ViewUtils.showView(binding.scoreLabel)
                    ViewUtils.showView(binding.timeUpText)
                    ViewUtils.hideView(binding.wordList)
                    ViewUtils.hideView(binding.crosswordView)
                } else {
                    ViewUtils.hideView(binding.scoreLabel)
                    ViewUtils.hideView(binding.timeUpText)
                    ViewUtils.showView(binding.wordList)
                    ViewUtils.showView(binding.crosswordView)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            gameViewModel.awardedTimes.collect { hint ->
                binding.hintCountText.text = getString(R.string.hint_count, hint)
            }
        }

        // A null pair is ignored; otherwise both halves go to the crossword view as its words.
        lifecycleScope.launchWhenCreated {
            gameViewModel.idiomWords.collect { word ->
                if (word != null)
                    binding.crosswordView.setWords(word.first!!, word.second!!)
            }
        }

        lifecycleScope.launchWhenCreated {
            // The answer character is appended to the emitted list itself, so the right choice is
            // always among the options. Shuffling varies its position: options a, b, c plus answer
            // x give four choices in random order.
            gameViewModel.wordOptions.collect { letters ->
                // Ensure list is not empty
                if (!letters.isNullOrEmpty()) {
                    // Add the answer character to the list
                    letters.add(binding.crosswordView.crossChar)
                    keyboard.updateItems(letters.shuffled(), true)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            gameViewModel.levelRewards.collect { grid ->
                if (!grid.isNullOrEmpty()) {
                    letterAdapter.updateItems(grid, true)
                }
            }
        }

        // The quota is set before the first load so the quota collector above has a value to show.
        gameViewModel.setTimesQuota(TimesQuota(20, 20, 10, 5))
        gameViewModel.loadPuzzleData()

        binding.scoreLabel.setOnClickListener(adClickListener)
        binding.adButton.setOnClickListener(adClickListener)
    }

    override val screenName: String
        get() = StringLookup.decode("", "")

    /**
     * Loads the next puzzle only after the crossword view finishes its answer animation.
     */
    override fun onAnimationEnd2() {
        gameViewModel.loadPuzzleData()
    }

    override fun accept(value: String) {
        // A choice counts as correct only when it equals the crossword view's crossChar exactly.
        if (value == binding.crosswordView.crossChar) {
            EventReporter.sendTrackingEvent(
                StringLookup.decode("", ""),
                params = mapOf(StringLookup.decode("", "") to gameViewModel.currentLevel)
            )
            // The answer is revealed once, by whichever of reward or dismissal comes first
            var gotIt = false
            // Both listeners close over the shared gotIt flag, so whichever fires first reveals
            // the answer and the other does nothing.
            val afr = TaskDialogs.createTaskFragment(StringLookup.decode("", "")).apply {
                setOnRewardListener(object : RewardListener {
                    override fun onReward() {
                        if (!gotIt) {
                            gotIt = true
                            this@CrosswordFragment.binding.crosswordView.revealAnswer(value, lifecycleScope)
                        }
                    }
                })

                setOnDialogDismissListener(object : ActivityCallback {
                    override fun onAttached(activity: FragmentActivity) {
                        if (!gotIt) {
                            gotIt = true
                            this@CrosswordFragment.binding.crosswordView.revealAnswer(value, lifecycleScope)
                        }
                    }
                })
            }
            afr.show(childFragmentManager, StringLookup.decode("", ""))

            // Runs right after show returns, without waiting for the dialog; the reveal comes
            // later from a listener.
            gameViewModel.advanceLevel()
        } else {
            // The wrong branch only reports, shakes and plays a sound, leaving the level
            // unchanged.
            EventReporter.sendTrackingEvent(StringLookup.decode("", ""))
            binding.crosswordView.playShake()
            SoundEffects.playSound(com.app.mobile.ui.core.R.raw.wrongSound)
        }
    }

    /**
     * Builds a task fragment and passes it to DialogHelper together with childFragmentManager.
     */
    private fun showHintDialog(anchorView: View) {
        val dialog =
            TaskDialogs.createTaskFragment(StringLookup.decode("", ""))
        DialogHelper.showDialog(
            "",
            "", childFragmentManager,
            "",
            "", dialog, childFragmentManager
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        audioPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window is set back to non-translucent each time the
        // fragment returns.
        WindowUtils.setTranslucent(requireActivity(), false)
    }

    inner class AdButtonListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventReporter.sendTrackingEvent(
                StringLookup.decode("", ""))
            // A zero awarded count only adds a log call; the ad request below still runs.
            if (gameViewModel.awardedTimes.value == 0)
                AnalyticsLogger.log("", "", ToastHelper)
            showHint(StringLookup.decode("", ""))
            // Results are tied to lifecycleScope, and either onAdLoaded or onNoAd follows.
            AdSlotManager.lazyInstance.requestAds(
                2000,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        // showHostLoader is called on both the loaded and the no-ad path before
                        // anything else happens.
                        showHostLoader()
                        adFlyweight.showIn(requireActivity(), binding.adContainer,
                            object : FlyweightListener {
                                override fun onAdLoaded() {
                                }

                                override fun onAdOpened() {
                                }

                                override fun onAdFailed(adError: ApiError) {
                                    AnalyticsLogger.log("", "", ToastHelper)
                                }

                                // Only this callback consumes an awarded time and reloads the
                                // puzzle, so a failed show or a missing ad leaves the count
                                // unchanged.
                                override fun onAdTracked(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    AdTracking.report(
                                        "", "", uuid, "",
                                        "", adId, "", "", requestId)
                                    AnalyticsLogger.log("", "", ToastHelper)
                                    gameViewModel.useAwardedTime()
                                    gameViewModel.loadPuzzleData()
                                }
                            }
                        )
                    }

                    override fun onNoAd() {
                        showHostLoader()
                        AnalyticsLogger.log("", "", ToastHelper)
                    }
                },
                scope = lifecycleScope
            )
        }
    }
}
