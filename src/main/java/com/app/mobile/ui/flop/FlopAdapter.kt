/*
 * Runs a one-at-a-time card flop over a list of FlopCard items. startSequence marks the first card
 * STANDBY and rebinds it, and bindItem then starts that card's shake. When a shake ends or is
 * cancelled, StillnessListener returns the card to STILLNESS and activateNext hands STANDBY to the
 * next unflopped card that is not RUNNING, wrapping past the end. Tapping a card cancels its shake
 * and plays the flop sequence. FlopEndListener then marks the card flopped and reports its
 * position to indexListener. All sequence state lives on the items as flopped, flopAnimStatus and
 * flopAnim.
 */
package com.app.mobile.ui.flop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import anim.CardAnimations
import app.config2.BindingListAdapter
import app.ui.binding.ImageItemBinding
import app.ui.adreward.CardState
import card.FlopCard
import app.ui.adreward.IndexListener
import text.StringLookup

class FlopAdapter(context: Context, private val indexListener: IndexListener) : BindingListAdapter<FlopCard, ImageItemBinding>(context) {

    /**
     * Only ever set to true, so startSequence takes effect on its first call and later calls do
     * nothing.
     */
    private var started = false

    override fun createBinding(parent: ViewGroup, viewType: Int): ImageItemBinding {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding
    }

    override fun bindItem(binding: ImageItemBinding, item: FlopCard) {
        // 根据是否翻牌设置不同的 drawable 资源
        if (item.flopped) {
            binding.imageView.setImageResource(R.drawable.icons10)
        } else {
            binding.imageView.setImageResource(R.drawable.icons11)
        }

        // A flopped card cannot be tapped again.
        binding.imageView.isEnabled = !item.flopped

        binding.imageView.setOnClickListener { view: View ->
            playFlopAnimation(binding, item, this, view)
        }

        // The status chosen elsewhere decides what a rebind does: prepare the shake, start it, or
        // flop the card.
        when (item.flopAnimStatus) {
            CardState.STILLNESS -> {
                // The shake is built once per card and kept on the item, so rebinding reuses it
                // rather than adding another StillnessListener.
                if (item.flopAnim == null) {
                    item.flopAnim = CardAnimations.createShakeAnimator(binding.imageView, 0.9f, 1.1f, 10f, 1000L)
                    item.flopAnim!!.addListener(StillnessListener(item, this))
                }
            }
            CardState.STANDBY -> {
                if (!item.flopped) {
                    item.flopAnim?.start()
                }
            }
            CardState.FLOP -> {
                // A programmatic click runs the same flop path as a user tap.
                binding.imageView.performClick()
            }
            else -> {}
        }
    }

    // 启动序列：将第一项设为待命状态
    fun startSequence() {
        if (!started) {
            started = true
            if (items.isNotEmpty()) {
                items[0].flopAnimStatus = CardState.STANDBY
                notifyItemChanged(0)
            }
        }
    }

    // 查找下一个激活项
    private fun activateNext(current: FlopCard) {
        // 如果所有项都已翻开，结束序列
        if (items.all { it.flopped }) return

        val currentIndex = items.indexOf(current)
        // Wraps around. With 3 items and current at 2, next is 0. If current is not in the list,
        // indexOf gives -1 and next is also 0.
        val nextIndex = if (currentIndex == items.size - 1) 0 else currentIndex + 1

        // 找到下一个未翻开且未运行动画的项
        if (items[nextIndex].flopped || items[nextIndex].flopAnimStatus == CardState.RUNNING) {
            activateNext(items[nextIndex])
            return
        }

        // 设置为待命状态
        items[nextIndex].flopAnimStatus = CardState.STANDBY
        notifyItemChanged(nextIndex)
    }

    companion object {

        private fun playFlopAnimation(binding: ImageItemBinding, item: FlopCard, adapter: FlopAdapter, view: View) {
            // First of four steps played in order: 0 to 720 over 1100 ms on the property named
            // through StringLookup, then 500 ms pulse, 550 ms flip and 500 ms grow, 2650 ms in
            // all.
            val rotate = ObjectAnimator.ofFloat(binding.imageView, StringLookup.decode("", ""), 0f, 360f * 2)
            rotate.duration = 1100L

            val pulse = ValueAnimator.ofFloat(1f, 1.12f)
            pulse.duration = 500L
            pulse.addUpdateListener { updatedAnimation: ValueAnimator ->
                onPulseUpdate(binding, updatedAnimation)
            }

            val flip = ObjectAnimator.ofFloat(binding.imageView, StringLookup.decode("", ""), 0f, -360f)
            flip.duration = 550L
            flip.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // The face-up image appears when the flip finishes, before the grow step.
                    binding.imageView.setImageResource(R.drawable.icons10)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })

            val grow = ValueAnimator.ofFloat(1.12f, 1f)
            grow.duration = 500L
            grow.addUpdateListener { updatedAnimation: ValueAnimator ->
                onGrowUpdate(binding, updatedAnimation)
            }

            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(rotate, pulse, flip, grow)
            animatorSet.start()

            // 停止原有的晃动动画
            item.flopAnim?.cancel()

            // 重置变换属性
            binding.imageView.scaleX = 1f
            binding.imageView.scaleY = 1f
            // Clears whatever scale and rotation the shake left, so the flop starts from a neutral
            // pose.
            binding.imageView.rotation = 0f

            // Set after the cancel so it overrides the STILLNESS written by the cancel listener,
            // and activateNext then skips this card.
            item.flopAnimStatus = CardState.RUNNING

            animatorSet.addListener(FlopEndListener(item, binding, adapter))
        }

        /**
         * Scales the card up from 1 to 1.12 in step with the pulse animator.
         */
        private fun onPulseUpdate(binding: ImageItemBinding, updatedAnimation: ValueAnimator) {
            val animatedValue = updatedAnimation.animatedValue as Float
            binding.imageView.scaleX = animatedValue
            binding.imageView.scaleY = animatedValue
        }

        /**
         * Scales the card back from 1.12 to 1.
         */
        private fun onGrowUpdate(binding: ImageItemBinding, updatedAnimation: ValueAnimator) {
            val animatedValue = updatedAnimation.animatedValue as Float
            binding.imageView.scaleX = animatedValue
            binding.imageView.scaleY = animatedValue
        }
    }

    /**
     * Whether the shake finishes or is cancelled, the card goes back to STILLNESS and the turn
     * passes on.
     */
    private class StillnessListener(private val item: FlopCard, private val adapter: FlopAdapter) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            item.flopAnimStatus = CardState.STILLNESS
            adapter.activateNext(item)
        }

        override fun onAnimationCancel(animator: Animator) {
            item.flopAnimStatus = CardState.STILLNESS
            adapter.activateNext(item)
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    private class FlopEndListener(private val item: FlopCard, private val binding: ImageItemBinding, private val adapter: FlopAdapter) :
        Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) {
        }

        /**
         * The card is marked flopped only once the whole set ends, so until then activateNext
         * treats it as RUNNING rather than flopped.
         */
        override fun onAnimationEnd(animator: Animator) {
            // 翻牌动画结束后，标记为已翻开
            item.flopped = true
            item.flopAnimStatus = CardState.STILLNESS
            binding.imageView.isEnabled = false

            // 通知索引监听器
            adapter.indexListener.onIndexSelected(adapter.items.indexOf(item))

        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }
}
