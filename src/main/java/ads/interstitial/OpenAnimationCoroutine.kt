/*
 * Runs the dialog's opening sequence as a suspend function, so each delay pauses only this
 * coroutine while the views and animators are set up.
 */
package ads.interstitial

import android.animation.ObjectAnimator
import app.time.EventNames
import kotlinx.coroutines.delay

/** Prepares the dialog's views, then starts the opening animators in short steps. */
internal suspend fun PromoDialogFragment.runOpenAnimation(
    openPullAnim: ObjectAnimator,
    openAlphaAnim: ObjectAnimator,
    bottomAlphaAnim: ObjectAnimator,
) {
    delay(100)
    val b = binding
    // Only the title is shown before the animators start; the other views begin hidden.
    EventNames.show(b.titleView)
    EventNames.hide(b.subtitleView)
    EventNames.hide(b.priceView)
    EventNames.hide(b.ctaView)
    EventNames.hide(b.closeView)
    delay(50)
    openPullAnim.start()
    openAlphaAnim.start()
    delay(50)
    bottomAlphaAnim.start()
}
