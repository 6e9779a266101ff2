package app.loading

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.config2.BaseDialogFragment
import app.loading.binding.SpinnerBinding
import app.text2.StringLookup

/**
 * The SpinnerDialogFragment is a dialog fragment that displays a spinner animation.
 */
class SpinnerDialogFragment: BaseDialogFragment<SpinnerBinding>() {

    private var spinner: ObjectAnimator? = null

    /**
     * Called when the view is ready.
     */
    override fun onViewReady() {
        val view = binding.image
        spin(view)
    }

    /**
     * Spins an image view.
     *
     * @param image The image view to spin.
     */
    fun spin(image: ImageView) {
        val animator = ObjectAnimator.ofFloat(image, StringLookup.decode("", ""), 0f, 360f)
        animator.duration = 800
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
        spinner = animator
    }

    override fun onDestroyView() {
        super.onDestroyView()
        spinner?.cancel()
    }

    /**
     * Creates a binding object for the spinner dialog.
     *
     * @param inflater  The LayoutInflater object to be used for inflating the dialog layout.
     * @param container The ViewGroup container where the inflated layout will be added.
     * @return The binding object for the spinner dialog.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SpinnerBinding {
        val layoutInflater =
            requireContext().getSystemService(StringLookup.decode("", "")) as LayoutInflater
        return SpinnerBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Returns the name of the screen.
     *
     * @return The name of the screen.
     */
    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    /**
     * Returns the width of the view.
     *
     * @return the width of the view as a ViewGroup.LayoutParams.MATCH_PARENT value
     */
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Returns the height of the view as a constant ViewGroup.LayoutParams.MATCH_PARENT.
     *
     * @return the height of the view
     */
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Shows a dialog fragment, ignoring any exception raised while doing so.
     *
     * @param manager The FragmentManager that is requesting the show.
     * @param tag The tag for the dialog fragment.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.remove(this).commit()
            super.show(manager, tag)
        } catch (ex: Exception) {
            // Consume exception
        }
    }

}
