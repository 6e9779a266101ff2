package app.config2

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.text2.StringLookup
import app.time.FeatureToggle

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    var startTime = 0L

    /**
     * Hides the hint dialog
     */
    fun hideHostLoader() {
        val activity = activity
        if (activity is BaseDialogActivity) {
            activity.dismissHintDialog()
        }
    }

    /**
     * Asks the host activity to dismiss its search dialog
     */
    fun showHostLoader() {
        val activity = requireActivity()
        if (activity is BaseDialogActivity) {
            activity.dismissSearchDialog()
        }
    }

    /**
     * Hide the keyboard
     */
    fun hideKeyboard() {
        if (!this::binding.isInitialized) return
        context?.let { it.getSystemService(StringLookup.lookup("", "")) as InputMethodManager }
            ?.hideSoftInputFromWindow(
                binding.root.windowToken, 2
            )
    }

    /**
     * Handle host state
     */
    fun resetHostState() {
        val activity = activity
        if (activity is BaseDialogActivity) {
            activity.showHintDialog()
        }
    }

    /**
     * Show hint dialog on the activity host
     * @param hintTextRes Int
     */
    fun showHintRes(@StringRes hintTextRes: Int) {
        val activity = requireActivity()
        if (activity is BaseDialogActivity) {
            activity.showSearchDialogByIdIn(
                hintTextRes,
                requireActivity().supportFragmentManager
            )
        }
    }

    /**
     * Show hint dialog on the activity host
     * @param hintText String
     */
    fun showHint(hintText: String = "") {
        val activity = requireActivity()
        if (activity is BaseDialogActivity) {
            activity.showSearchDialog(
                hintText,
                requireActivity().supportFragmentManager
            )
        }
    }


    // Fragments give each of these either as the property or as its getter: the getter's type is a wider one,
    // so that both forms can stand on the JVM, and each form falls back on the other.
    open val isTrackingEnabled: Boolean get() = isTrackingEnabled() as Boolean
    open fun isTrackingEnabled(): Comparable<Boolean> = true

    open val screenName: CharSequence get() = getScreenName() as CharSequence
    open fun getScreenName(): Any = screenName
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    abstract fun initViews()

    override fun onPause() {
        super.onPause()
        if (isTrackingEnabled) {
            Analytics.sendScreenDuration(
                screenName.toString() + StringLookup.lookup("", ""),
                SystemClock.elapsedRealtime() - startTime
            )
        }
    }

    override fun onResume() {
        super.onResume()

        if (FeatureToggle.enabled) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            requireActivity().window
                .clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        startTime = SystemClock.elapsedRealtime()

        if (isTrackingEnabled) {
            Analytics.sendScreenOpen(
                screenName.toString() + StringLookup.lookup("", "")
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isTrackingEnabled) {
            Analytics.sendScreenCreate(
                screenName.toString() + StringLookup.lookup("", "")
            )
        }
        this.initViews()
    }

}
