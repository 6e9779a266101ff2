/*
 * Each emitted true calls WindowUtils.applyVisibility on the fragment with -1; a false emission
 * does nothing at all.
 */
package app.reward2

import app.window.WindowUtils
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(
    private val fragment: RewardFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onVisibilityChanged(value)
    }

    private suspend fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            WindowUtils.applyVisibility(fragment, -1)
        }
    }
}
