/*
 * Shows a dialog anchored to the bottom with cancel and confirm buttons. Each click sends an
 * analytics event prefixed with the screen name, then forwards to the registered listener. With no
 * listener set, a click only reports the event.
 */
package app.reward2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.Analytics
import app.config2.BaseBindingFragment
import app.config2.ConfigViewModel
import app.loading.binding.EmpowerBinding
import app.text2.StringLookup

class EmpowerFragment : app.config2.BaseDialogFragment<EmpowerBinding>() {

    val viewModel: ConfigViewModel by viewModels()

    override val gravity: Int get() = Gravity.BOTTOM
    override val screenName: String get() = StringLookup.lookup("", "")
    /**
     * Receives the confirm and cancel button choices.
     */
    interface OnEmpowerListener {
        fun onEmpowerConfirmed()

        fun cancel()
    }

    @JvmField
    var onEmpowerListener: OnEmpowerListener? = null

    fun setOnEmpowerListener(onclickEmpowerListener: OnEmpowerListener) {
        onEmpowerListener = onclickEmpowerListener
    }

    /**
     * Wires both buttons once the binding exists; the listener is read at click time, so setting
     * it after this still takes effect.
     */
    override fun onViewReady() {
        binding.cancelButton.setOnClickListener {
            Analytics.EventReporter.sendEvent(screenName + StringLookup.lookup("", ""))
            onEmpowerListener?.cancel()
        }

        binding.confirmButton.setOnClickListener {
            Analytics.EventReporter.sendEvent(screenName + StringLookup.lookup("", ""))
            onEmpowerListener?.onEmpowerConfirmed()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            EmpowerBinding.inflate(inflater, container, false)
}
