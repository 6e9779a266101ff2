package ads

import app.ads.loader.AdSlotManager

// The ad layer as the sign-in screen reaches it: preloads the ad of a slot before the home screen opens.
object AdManager {
    val instance get() = this

    fun preloadHomeAppOpenAd(slotId: Int) = AdSlotManager.instance.preloadAd(slotId)
}
