/*
 * Full-screen loading dialog that shows a value taken from its arguments, a list of three steps
 * and an endlessly turning image. In onViewReady it hands the steps to StepAdapter, which moves
 * them forward through its own animations. It also starts the image animator and keeps it in
 * rotator so that onDestroyView can cancel it.
 */
package app.loading

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.base.BaseDialog
import app.loading.binding.DialogBinding
import app.text2.StringLookup

class SpinnerDialog(val cancelable: Boolean = false) : BaseDialog<DialogBinding>() {
    /**
     * The first step starts as running (status 2) and the other two start as waiting, so
     * StepAdapter animates them in order.
     */
    val steps by lazy {
        listOf(
            Step(2, StringLookup.Decoder.decode("", "")),
            Step(1, StringLookup.Decoder.decode("", "")),
            Step(1, StringLookup.Decoder.decode("", ""))
        )
    }
    val adapter by lazy { StepAdapter(requireActivity()) }
    private var rotator: ObjectAnimator? = null
    /**
     * If arguments exist but lack the key, the result is 0; if there are no arguments at all, it
     * is 4 × 333 = 1332.
     */
    val percent: Int by lazy {
        arguments?.getInt(StringLookup.Decoder.decode("", ""), 0) ?: 4.times(333)
    }

    override val screenName: String
        get() = StringLookup.Decoder.decode("", "")
    override val dimAmount: Float
        get() = 0f
    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val isAnalyticsEnabled: Boolean
        get() = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding {
        return DialogBinding.inflate(requireContext().getSystemService(StringLookup.Decoder.decode("", "")) as LayoutInflater,
            container,
            false
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any earlier transaction holding this instance is removed before showing it again. An
            // exception from either call is caught and dropped, which leaves the dialog unshown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)
        // Dividing as a float shows 1332 as 13.32 and 0 as 0.0.
        binding.percentText.text = (percent.toFloat() / 100).toString()
        adapter.updateItems(steps, true)
        binding.stepsList.adapter = adapter
        startSpinAnimation(binding.spinnerImage)
    }

    fun startSpinAnimation(image: ImageView) {
        val rotator = ObjectAnimator.ofFloat(image,
            StringLookup.Decoder.decode("", ""),
            0f,
            360f).apply {
            // Each turn goes from 0 to 360 in 1000 ms at constant speed and repeats until
            // onDestroyView cancels it.
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
        rotator.start()
        this.rotator = rotator
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rotator?.cancel()
    }
}
