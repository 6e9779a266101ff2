package app.ads.api

// Show callbacks of a screen that also hears when its ad is dismissed.
interface AdEventCallback : AdEventListener {
    fun onAdDismissed() {}
}
