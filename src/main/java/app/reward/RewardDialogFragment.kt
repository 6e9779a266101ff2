/*
 * Shows a reward amount over a spinning coin, then after three seconds closes itself and opens a
 * ConfirmDialog. The amount arrives in the fragment arguments, is copied into reward in onCreate,
 * and is shown in onViewReady as formatted text whose last character stays at the default size.
 * Showing the dialog also posts a CoinCount(0) event through the shared EventDispatcher.
 */
package app.reward

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config2.BaseBindingDialog
import app.event.AppViewModelProvider
import app.event.EventDispatcher
import app.loading.binding.CoinFlowHolder
import app.reward2.CoinCount
import app.text2.StringLookup
import app.time.formatPercentInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogFragment : BaseBindingDialog<CoinFlowHolder>() {
    
    companion object {
        @JvmField
        val REWARD_ARG_KEY: String = StringLookup.decodeString("", "")
        @JvmStatic
        fun newInstance() = RewardDialogFragment()
        
        @JvmStatic
        fun newInstanceWithReward(reward:Int): RewardDialogFragment {
            val fragment = RewardDialogFragment()
            val args = Bundle().apply {
                putInt(StringLookup.decodeString("", ""), reward)
            }
            
            fragment.arguments = args
            return fragment
        }
    }
    
    @JvmField
    var reward = -1
    
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoinFlowHolder = CoinFlowHolder.inflate(inflater, container, false)
    
    override fun onViewReady() {
        val rewardText = reward.formatPercentInt()
        
        binding.rewardText.text = makeSizedText(buildString {
            append(rewardText)
            append(StringLookup.decodeString("", ""))
        })
        startRotationAnimation()
        // Runs in the fragment's lifecycle scope, so the timed dismiss is dropped if the fragment
        // is destroyed first; dismissAllowingStateLoss avoids the state-loss exception after
        // onSaveInstanceState.
        lifecycleScope.launch {
            delay(3000L)
            dismissAllowingStateLoss()
            val confirmDialog = ConfirmDialog()
            confirmDialog.show(parentFragmentManager, StringLookup.decodeString("", ""))
        }
        val coinCount = CoinCount(0)
        AppViewModelProvider.getViewModel(EventDispatcher::class.java)
            .postEvent(CoinCount::class.java.name, coinCount, 0L)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            reward = it.getInt(REWARD_ARG_KEY)
        }
    }
    
    override fun getScreenName(): String = StringLookup.decodeString("", "")
    
    // Enlarges every character except the last one
    fun makeSizedText(str: String): SpannableString {
        val spannable = SpannableString(str)
        val length = str.length
        spannable.setSpan(AbsoluteSizeSpan(28, true), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
    
    fun startRotationAnimation() {
        // Each pass turns the coin from 0 to 1080 degrees (three full turns) in 3000 ms; RESTART
        // with repeatCount 1 runs two passes.
        val animator = ValueAnimator.ofFloat(0f, 1080f).apply {
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = 1
            addUpdateListener {
                binding.coinImage.rotation = it.animatedValue as Float
            }
        }
        animator.start()
    }
    
    override fun onPause() {
        super.onPause()
        binding.coinImage.animate().cancel()
    }
}
