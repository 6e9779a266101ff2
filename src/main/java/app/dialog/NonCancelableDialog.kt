package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config2.BindingDialogFragment
import app.loading.binding.NonCancelableDialogBinding
import strings.StringDecoder

/**
 * Non-Cancelable Dialog
 * 
 * Features:
 * - Cannot be dismissed by user touch outside
 * - Cannot be cancelled
 */
class NonCancelableDialog : BindingDialogFragment<NonCancelableDialogBinding>() {
    override val screenName: String
        get() = StringDecoder.decode("", "")

    override fun onViewReady() {
        outsideTouchCancelable = false
        isCancelable = false
    }
    
    /**
     * Safely dismiss if currently showing
     */
    fun dismissIfShowing() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }
    
    /**
     * Show dialog if not already added to FragmentManager
     */
    fun showIfNotAdded(fm: FragmentManager) {
        if (!isAdded) {
            show(fm, StringDecoder.decode("", ""))
        }
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NonCancelableDialogBinding {
        return NonCancelableDialogBinding.inflate(inflater, container, false)
    }
}
