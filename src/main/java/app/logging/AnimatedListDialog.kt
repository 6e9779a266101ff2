/*
 * Shows a full-screen dialog that cannot be cancelled. Its list holds three cards in a
 * three-column grid. Tapping any card sends an analytics event, replaces this dialog with an
 * AwardDialog in one fragment transaction, and dismisses it. onViewReady sets up the adapter and
 * spacing, then runs an entry animation: the title and footer fade in while every attached card
 * scales up from 0.1. When that ends, a coroutine starts staggered pulse animators on the first,
 * second and third card, and each pulse restarts itself.
 */
package app.logging

import app.databinding.AnimatedListBinding
import app.databinding.ItemBinding
import app.window.WindowUtils
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.config2.BindingDialog
import app.config2.BindingListAdapter
import app.config2.GridSpacingItemDecoration
import app.text2.StringLookup
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimatedListDialog : BindingDialog<AnimatedListBinding>() {

  /**
   * Holds three placeholder items. Every bound card gets the same click handler, so the item value
   * is never read.
   */
  inner class ItemAdapter(context: Context) : BindingListAdapter<Any, ItemBinding>(context) {
    /**
     * This is an extension on the dialog, so `this` here is the dialog fragment and the
     * transaction can remove it. The AllowingStateLoss variants let the swap and dismissal go
     * through even after state has been saved.
     */
    private fun AnimatedListDialog.dismissAndShowNext(view: View) {
      val screen = StringLookup.lookup("", "")

      Analytics.sendImmediateEvent(screen)

      requireActivity().supportFragmentManager.beginTransaction()
        .remove(this)
        .add(AwardDialog(), StringLookup.lookup("", ""))
        .commitAllowingStateLoss()

      dismissAllowingStateLoss()
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: ItemBinding, item: Any) {
        viewBinding.card.setOnClickListener {
            dismissAndShowNext(it)
        }
    }

    init {
      // Three items match the three grid columns and the three pulse animators below, which
      // address children 0, 1 and 2.
      addItems(listOf("", "", ""))
    }
  }

  override val width = MATCH_PARENT

  override val height = MATCH_PARENT

  override fun onViewReady() {
    WindowUtils.setFullscreen(requireActivity(), false)

    // Together with setCancelable(false), this means a card tap is the only way out of the dialog.
    setOutsideTouchCancelable(false)

    setCancelable(false)

    binding.list.adapter = ItemAdapter(requireContext())
    val spacing = resources.getDimension(R.dimen.C1eeCeee464).toInt()
    // Uses a span count of 3 with the same spacing horizontally and vertically.
    binding.list.addItemDecoration(
        GridSpacingItemDecoration(3, spacing, spacing, false))

    // Initial scale of all views
    val scaleAnimator = ValueAnimator.ofFloat(0.1f, 1f).apply {
      addUpdateListener {
        scaleAllChildren(it)
      }
      // A tension of 1.25 lets the scale and alpha pass slightly beyond 1 before settling back.
      interpolator = OvershootInterpolator(1.25f)
      duration = 400
    }

    // Each pulse goes 1 → 1.05 → 1 within 500 ms.
    val itemAnimator1 = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
      duration = 500
      addUpdateListener {
        scaleFirstChild(it)
      }
      interpolator = AccelerateInterpolator()
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // Restarting from onAnimationEnd makes an endless loop of a 500 ms pulse plus a 400 ms
        // pause, about one pulse per 900 ms. The other two animators do the same. The loop stops
        // only when lifecycleScope cancels the coroutine.
        override fun onAnimationEnd(animation: Animator) {
          lifecycleScope.launch {
            delay(400)
            animation.start()
          }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }

    val itemAnimator2 = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
      duration = 500
      addUpdateListener {
        scaleSecondChild(it)
      }
      interpolator = AccelerateInterpolator()
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          lifecycleScope.launch {
            delay(400)
            animation.start()
          }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }

    val itemAnimator3 = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
      duration = 500
      addUpdateListener {
        scaleThirdChild(it)
      }
      interpolator = AccelerateInterpolator()
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          lifecycleScope.launch {
            delay(400)
            animation.start()
          }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }

    scaleAnimator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator) {
      }

      // The pulses start at 70 ms, 240 ms and 410 ms after the entry animation ends, so they
      // ripple across the three cards.
      override fun onAnimationEnd(animation: Animator) {
        lifecycleScope.launch {
          delay(70)
          itemAnimator1.start()
          delay(170)
          itemAnimator2.start()
          delay(170)
          itemAnimator3.start()
        }
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationStart(animation: Animator) {
      }
    })

    scaleAnimator.start()
  }

  private fun scaleAllChildren(valueAnimator: ValueAnimator) {
    val value: Float = valueAnimator.animatedValue as Float
    binding.titleView.alpha = value
    binding.footerView.alpha = value
    // Covers only the children the layout manager currently has attached. The `!!` throws if no
    // layout manager is set, while the safe calls skip missing children.
    for (i in 0 until binding.list.layoutManager!!.childCount) {
      binding.list.layoutManager?.getChildAt(i)?.scaleX = value
      binding.list.layoutManager?.getChildAt(i)?.scaleY = value
    }
  }

  /**
   * Index 0 is the first attached child, which is not necessarily adapter position 0. The safe
   * calls do nothing if that child is absent.
   */
  private fun scaleFirstChild(valueAnimator: ValueAnimator) {
    val value: Float = valueAnimator.animatedValue as Float
    binding.list.layoutManager?.getChildAt(0)?.scaleX = value
    binding.list.layoutManager?.getChildAt(0)?.scaleY = value
  }

  private fun scaleSecondChild(valueAnimator: ValueAnimator) {
    val value: Float = valueAnimator.animatedValue as Float
    binding.list.layoutManager?.getChildAt(1)?.scaleX = value
    binding.list.layoutManager?.getChildAt(1)?.scaleY = value
  }

  private fun scaleThirdChild(valueAnimator: ValueAnimator) {
    val value: Float = valueAnimator.animatedValue as Float
    binding.list.layoutManager?.getChildAt(2)?.scaleX = value
    binding.list.layoutManager?.getChildAt(2)?.scaleY = value
  }

  /**
   * A zero dim amount leaves the content behind the dialog undarkened.
   */
  override val dimAmount = .0f

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
    AnimatedListBinding.inflate(inflater, container, false)

  override fun getScreenName() = StringLookup.lookup("", "")
}
