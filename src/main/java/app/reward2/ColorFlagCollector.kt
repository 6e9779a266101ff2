/*
 * Collects Boolean values from the reward screen; each true value recolors the status bar of the
 * fragment's activity, while false values leave the bar unchanged.
 */
package app.reward2

import app.window.WindowUtils
import android.graphics.Color
import app.text2.StringLookup
import kotlinx.coroutines.flow.FlowCollector

class ColorFlagCollector(private val fragment: CoinRewardFragment) : FlowCollector<Boolean> {
    private suspend fun onFlagChanged(flag: Boolean) {
        if (flag) {
            // Color.parseColor throws if the looked-up text is not a valid color string.
            WindowUtils.setStatusBarColor(
                fragment.requireActivity(), Color.parseColor(
                    StringLookup.lookup(
                        "",
                        ""
                    )
                )
            )
        }
    }

    override suspend fun emit(value: Boolean) {
        onFlagChanged(value)
    }
}
