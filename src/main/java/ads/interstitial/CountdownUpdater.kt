/*
 * Updates the fragment's countdown text on each tick.
 */
package ads.interstitial

import app.text2.StringLookup
import app.time.ViewHelper

class CountdownUpdater(private val fragment: RewardDialogFragment) : (Int) -> Unit {
    override fun invoke(remaining: Int) {
        // At zero the existing text is struck through rather than replaced; otherwise 3 becomes
        // "3" plus a looked-up suffix.
        if (remaining == 0) {
            ViewHelper.applyStrikethrough(fragment.binding.countdownText)
        } else {
            fragment.binding.countdownText.text =
                remaining.toString() + StringLookup.lookup("", "")
        }
    }
}
