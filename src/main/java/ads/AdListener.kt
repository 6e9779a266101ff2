package ads

import app.ads.api.AdEventListener

// Show callbacks that hear the click as onAdClicked (the layer reports it as onAdOpened).
interface AdListener : AdEventListener {
    fun onAdClicked() {}

    override fun onAdOpened() = onAdClicked()
}

typealias AdShowListener = AdEventListener

typealias AdEventCallback = AdEventListener

typealias AdManager2 = app.ads.loader.AdManager2

typealias AdEventListener = app.ads.api.AdEventListener
