/*
 * Shows one quiz question with two answer buttons and responds to the user's pick. initViews
 * starts two collectors on the view lifecycle scope. One writes the pass count into text, and the
 * other places the correct and incorrect answers on randomly swapped buttons. It then pushes a
 * config and asks the view model to load an item. The correct button's tag marks it, and onClick
 * reads that tag to choose between a reward dialog and a shake with a sound.
 */
package com.app.mobile.ui.qa

import analytics.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ui.animation.ShakeAnimations
import com.app.mobile.ui.core.DialogHelper
import app.config2.ActivityCallback
import app.config2.BaseBindingFragment
import databinding.QuizFragmentBinding
import dialog.OnRewardListener
import popup.DialogLauncher
import app.qa.QaConfig
import app.qa.QaViewModel
import app.qa2.PrebuiltDatabaseProvider
import sound.ChatPresenter
import sound.RawSoundPlayer
import text.StringLookup

class QuizAnswerFragment : BaseBindingFragment<QuizFragmentBinding>(), View.OnClickListener {
    override fun getScreenName() = StringLookup.lookup("", "")
    private val viewModel: QaViewModel by viewModels()
    /**
     * Created lazily on first access; the code shown touches it only in onPause and onDestroy.
     */
    private val rewardManager by lazy {
        ChatPresenter()
    }

    override fun initViews() {
        PrebuiltDatabaseProvider.initialize(requireContext())
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            // Runs on the view lifecycle scope, so collection is tied to the view; each emitted
            // count is formatted into passTimesText.
            viewModel.passTimesFlow.collect { passTimes ->
                binding.passTimesText.text = getString(
                    R.string.passTimesFormat,
                    passTimes
                )
            }
        }
        binding.answerButton1.setOnClickListener(this)
        binding.answerButton2.setOnClickListener(this)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.selectedItemFlow.collect { selectedItem ->
                selectedItem?.let {
                    binding.questionText.text = selectedItem.question
                    val correctAnswerButton: Button
                    val wrongAnswerButton: Button
                    // Put the correct answer on a randomly chosen button
                    if (IntRange(1, 2).random() == 1) {
                        correctAnswerButton = binding.answerButton1
                        wrongAnswerButton = binding.answerButton2
                    } else {
                        correctAnswerButton = binding.answerButton2
                        wrongAnswerButton = binding.answerButton1
                    }
                    setCorrectAnswer(correctAnswerButton, selectedItem.answerCorrect)
                    setWrongAnswer(wrongAnswerButton, selectedItem.answerIncorrect)
                }
            }
        }
        viewModel.updateConfig(QaConfig(5))
        viewModel.loadSelectedItem()
    }

    private fun setCorrectAnswer(button: Button, answerCorrect: String) {
        // The background is reset for every new question because onClick swaps it for the
        // correct-answer drawable.
        button.setBackgroundResource(R.drawable.answerButtonBackground)
        button.text = answerCorrect
        // onClick compares the tapped view's tag against this same lookup call to detect a correct
        // pick.
        button.tag = StringLookup.lookup("", "")
    }

    private fun setWrongAnswer(button: Button, answerIncorrect: String) {
        button.setBackgroundResource(R.drawable.answerButtonBackground)
        button.text = answerIncorrect
        // Overwrites any tag left from an earlier question in which this button held the correct
        // answer.
        button.tag = ""
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): QuizFragmentBinding {
        return QuizFragmentBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View) {
        if (v.tag == StringLookup.lookup("", "")) {
            Analytics.sendEvent(
                StringLookup.lookup("", ""),
                params = mapOf(StringLookup.lookup("", "") to viewModel.qaRequestCode)
            )
            v.setBackgroundResource(R.drawable.answerCorrectBackground)

            // Shared by both callbacks below: whichever fires first, reward or dismissal, sets it
            // and increments the pass count once. For example, onReward followed by dismissal
            // gives one increment, not two.
            var rewarded = false

            val rewardDialog = DialogHelper.createTaskFragment(
                StringLookup.lookup("", "")
            ).also {
                it.setOnRewardListener(object : OnRewardListener {
                    override fun onReward() {
                        if (!rewarded) {
                            rewarded = true
                            viewModel.incrementPassTimes()
                        }
                    }
                })
                it.setOnDialogDismissListener(object : ActivityCallback {
                    override fun onAttached(activity: FragmentActivity) {
                        if (!rewarded) {
                            rewarded = true
                            viewModel.incrementPassTimes()
                        }
                    }
                })
            }

            DialogLauncher.showDialog(
                "",
                "",
                childFragmentManager,
                "",
                "",
                rewardDialog,
                childFragmentManager
            )
        } else {
            Analytics.sendEvent(StringLookup.lookup("", ""))
            // A wrong pick shakes the tapped button and plays a tap sound, with no change to the
            // pass count.
            ShakeAnimations
                .createHorizontalShake(v)
                .start()
            RawSoundPlayer.play(com.app.mobile.ui.core.R.raw.tapSound)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy; if onPause never ran, this access is what creates the lazy
        // presenter.
        rewardManager.release()
    }

    override fun onPause() {
        super.onPause()
        rewardManager.pause()
    }
}
