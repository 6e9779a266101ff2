package app.norvafen

import app.util.WindowUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that sets the window flag on the fragment's activity whenever `true` is emitted.
 */
class VisibilityCollector(private val fragment: BaseBindingFragment<*>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleFlag(value)
    }

    suspend fun handleFlag(flag: Boolean) {
        // Only a true value sets the window flag; false is ignored
        val shouldToggle = flag

        if (shouldToggle) {
            WindowUtils.setWindowFlag(fragment.requireActivity(), flag)
        }
    }
}
