package ads.interstitial

import kotlinx.coroutines.delay

/** Dismisses the overlay view after a short delay. */
internal suspend fun PromoDialogFragment.hideAfterDelay() {
    delay(200)
    val b = binding
    b.overlayView.dismiss()
}
