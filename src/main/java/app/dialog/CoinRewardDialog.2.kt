/*
 * Shows a full-screen dialog that rewards coins. It reads the coin count from the fragment
 * arguments that newInstance sets, then starts the coin pop-in, the looping background animation,
 * and a delayed coroutine that counts the number up and shows the user's balance. It also requests
 * an ad into the ad container. Closing goes through dismissAllowingStateLoss, which shrinks the
 * coin first and only then dismisses through the base class. onDismiss then posts the coin count
 * on the EventBus.
 */
package app.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.api.FlyweightAd
import app.ads.loader.AdManager2
import app.config2.ActivityCallbacks
import app.core.EventBus
import app.core.ServiceLocator
import app.ralvito.CoinAmount
import app.loading.binding.CoinRewardBinding
import app.time.EventNames
import app.time.roundDouble
import app.user.UserSession
import app.util.WindowUtils
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.widget.NumberWidgets.NumberUpdateListener

class CoinRewardDialog :
    ActivityCallbacks.BaseBindingDialog<CoinRewardBinding>() {
    /**
     * Starts at 0 and is set once in onViewReady. onDismiss reads it, so the posted CoinAmount
     * carries the same value that the dialog counted up to.
     */
    var coinNum = 0
    override val screenName: String
        get() = ""
    override val dimAmount: Float
        get() = 0F
    override val height: Int
        get() = -1

    override val width: Int
        get() = -1

    override fun onViewReady() {
        // Reads the value that newInstance stored under the same key. Fragment arguments are
        // restored when the fragment is recreated, so the count survives that. With no arguments
        // it falls back to 0.
        coinNum = arguments?.getInt("") ?: 0
        setOutsideTouchCancelable(false)
        // With both the outside-touch and back-press paths blocked, the close button is the only
        // way the dialog leaves, and that path always runs the exit animation.
        setCancelable(false)

        // Pop-in scale animation of the coin image
        val entryAnim = ValueAnimator.ofFloat(0.8F, 1.1F, 1F)
        entryAnim.addUpdateListener { v ->
            val value = v.animatedValue as Float
            binding.coinImage.scaleX = value
            binding.coinImage.scaleY = value
        }
        entryAnim.duration = 500
        entryAnim.start()

        // Endless rotation behind the coin
        binding.rotateIcon.let { imageView ->
            val rotate = ObjectAnimator.ofFloat(imageView, "", 360f)
            rotate.duration = 3500
            rotate.interpolator = LinearInterpolator()
            rotate.repeatMode = ValueAnimator.RESTART
            // With RESTART and INFINITE repeat, the animator loops forever, taking 3.5 s per cycle
            // at a constant speed.
            rotate.repeatCount = ValueAnimator.INFINITE
            rotate.start()
        }

        // The coroutine is tied to the fragment lifecycle, so the delayed steps are dropped if the
        // dialog is destroyed within the 250 ms wait.
        lifecycleScope.launch {
            delay(250)
            EventNames.ViewUtils.show(binding.closeButton)

            // Count the rewarded coins up from zero
            val coinAmountView = binding.coinCountText
            val coinNumber: Number = coinNum
            val coinedArgs = floatArrayOf(0F, coinNumber.toFloat())
            // Animates from 0 to coinNum over 700 ms. For example, 50 coins passes through
            // fractional values, and NumberUpdateListener writes each one into the text view.
            val anim = ValueAnimator.ofFloat(*coinedArgs).setDuration(700)
            val coinFormat = "" + (if (coinNumber is Float) "" else "") + "f"
            anim.interpolator = AccelerateInterpolator()
            anim.addUpdateListener(NumberUpdateListener(coinAmountView, coinFormat))
            anim.start()

            // Total balance of the user and its value in units of 10000
            val acFields = UserSession.instance.userInfo?.let {
                it.taskGold + it.cbGold
            }
            val rsltFieldInt = acFields ?: 0
            val rsltTxt = getString(
                R.string.reward_balance,
                "$acFields",
                "${roundDouble(rsltFieldInt.toDouble() / 10000.0, decimals = 2)}"
            )
            binding.rewardText.text = rsltTxt
        }

        binding.closeButton.setOnClickListener { view: View? ->
            this@CoinRewardDialog.onCloseClick(view)
        }
        AdManager2.AdSlotManager.getLazyInstance().requestAds(
            1040,
            resources.getDimension(R.dimen.reward_ad_width).toInt()
            , 0
            , object : AdManager2.AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // The container is only revealed once an ad has actually loaded.
                    // RewardAdListener hides it again on failure or after tracking.
                    EventNames.ViewUtils.show(binding.adContainer)
                    adFlyweight.showAd(
                        requireActivity(),
                        binding.adContainer,
                        RewardAdListener(this@CoinRewardDialog)
                    )
                }

                override fun onNoAd() {

                }
            }
            , lifecycleScope
        )
    }

    /**
     * Runs after the base dismissal, so the coin count is posted on every dismissal, whichever
     * path caused it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ServiceLocator.instance.get(EventBus::class.java).post(
            CoinAmount::class.java.name,
            CoinAmount(
                coinNum
            ),
            0L
        )
    }

    override fun dismissAllowingStateLoss() {
        EventNames.ViewUtils.hide(binding.closeButton)

        // Shrink the coin image before the dialog goes away
        val exitAnim = ValueAnimator.ofFloat(1F, 0F)
        exitAnim.addUpdateListener { valueAnimator: ValueAnimator ->
            val value = valueAnimator.animatedValue as Float
            binding.coinImage.scaleX = value
            binding.coinImage.scaleY = value
        }
        exitAnim.duration = 300
        exitAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                finishDismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        exitAnim.start()
    }

    private fun finishDismiss() {
        // Calls the base method directly. Calling the overridden dismissAllowingStateLoss here
        // would start the exit animation again instead of closing.
        super.dismissAllowingStateLoss()
    }

    private fun onCloseClick(v: View?) {
        dismissAllowingStateLoss()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): CoinRewardBinding =
        CoinRewardBinding.inflate(
            inflater, container, false
        )

    companion object {
        fun newInstance(coinNum: Int): CoinRewardDialog {
            val dialog = CoinRewardDialog()
            val args = Bundle()
            args.putInt("", coinNum)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the light status bar is reapplied after returning from
        // another screen.
        WindowUtils.setLightStatusBar(requireActivity(), true)
    }
}
