package ads.interstitial

import app.time.EventNames
import kotlinx.coroutines.delay

/** Dismisses the overlay view after a short delay. */
internal suspend fun PromoDialogFragment.hideAfterDelay() {
    delay(200)
    val b = binding
    EventNames.hide(b.overlayView)
}
