/*
 * Binds each Step to a row that shows its title and a status icon, and moves the steps forward one
 * after another. Binding a running step starts a timed animation on its icon. When that animation
 * ends, the step is marked done, the next one is set to running and the list is rebound, which
 * starts the next animation.
 */
package app.loading

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.config2.BindingListAdapter
import app.loading.binding.StepBinding
import app.text2.StringLookup
import com.app.mobile.ui.core.R

class StepAdapter(context: Context) :
    BindingListAdapter<Step, StepBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): StepBinding {
        return StepBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: StepBinding, data: Step) {
        viewBinding.titleView.text = data.title
        // Status 1 and any unknown value show the waiting icon, and 3 shows the done icon. Status
        // 2 shows the running icon and also starts an animation.
        when (data.status) {
            1 -> viewBinding.iconView.setImageDrawable(context.getDrawable(R.drawable.I1ccIc344cc))
            3 -> viewBinding.iconView.setImageDrawable(context.getDrawable(R.drawable.I3bbI820bbb))
            2 -> {
                viewBinding.iconView.setImageDrawable(context.getDrawable(R.drawable.I3I432ggggg))
                // indexOf uses data-class equality, so it returns the first step with the same
                // status and title.
                startStepAnimation(viewBinding.iconView, items.indexOf(data))
            }

            else -> viewBinding.iconView.setImageDrawable(context.getDrawable(R.drawable.I1ccIc344cc))
        }
    }

    fun startStepAnimation(image: ImageView, position: Int) {
        val rotator =
            ObjectAnimator.ofFloat(image, StringLookup.Decoder.decode("", ""), 0f, 360f)
        rotator.duration = 1000
        rotator.interpolator = LinearInterpolator()
        rotator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Mark this step done and start the next one
                items[position].status = 3
                // The bound 2 matches the last index of the three steps SpinnerDialog passes in,
                // so nothing is started after the third step is done.
                if (position < 2) items[position + 1].status = 2
                notifyDataSetChanged()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Five repeats give six runs of 1000 ms, so each step runs for about 6 seconds before
        // onAnimationEnd moves it forward.
        rotator.repeatCount =
            5
        rotator.start()
    }
}
