package app.loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.config2.BaseDialogFragment
import app.loading.binding.TextDialogBinding
import app.text2.StringLookup
import app.time.AppContextHolder
import com.app.mobile.ui.core.R

/**
 * The TextDialogFragment class extends the BaseDialogFragment class and represents a dialog fragment with text.
 */
class TextDialogFragment(val cancelable: Boolean = true) :
    BaseDialogFragment<TextDialogBinding>() {

    /**
     * The text shown in the dialog.
     */
    var text: String = AppContextHolder.appContext!!.getString(R.string.text_dialog_default_text)

    /**
     * Represents the default text for the object.
     */
    var defaultText = text

    /**
     * Sets the text for the text view, falling back to the default text when empty.
     *
     * @param hintText the hint text to be displayed
     */
    fun setHintText(hintText: String) {
        text = if (hintText.isEmpty()) {
            defaultText
        } else {
            hintText
        }
        lifecycleScope.launchWhenResumed {
            binding.textView.text = text
        }
    }

    /**
     * Returns the name of the screen.
     *
     * @return The name of the screen as a string.
     */
    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    /**
     * Returns the height of the dialog window.
     *
     * @return The height of the view.
     */
    override fun getHeight(): Int {
        return resources.getDimension(R.dimen.text_dialog_height).toInt()
    }

    /**
     * Returns the width of the window's layout parameters.
     *
     * @return The width of the window's layout parameters.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Handles the view operations when the view is ready.
     */
    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)
        binding.textView.text = text
    }

    /**
     * Returns a boolean indicating whether analytics is enabled.
     *
     * @return false
     */
    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    /**
     * Returns the dim amount of the dialog window.
     *
     * @return 0.0f as the dim amount.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }

    /**
     * Creates a binding for the specified layout inflater and container.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @param container The container to hold the created layout.
     * @return The binding for the created layout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TextDialogBinding {
        val layoutInflater =
            requireContext().getSystemService(StringLookup.decode("", "")) as LayoutInflater
        return TextDialogBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Shows the fragment.
     *
     * @param manager The FragmentManager that manages the fragment.
     * @param tag The tag for the fragment.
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
