package ad

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener

// The ad slots as the withdraw screen reaches them: AdSlotManager, and a load listener under its show/fail names
typealias AdPreLoadManager = app.ads.loader.AdSlotManager

interface AdShowListener : AdLoadListener {
    fun onAdFailed()
    fun onAdShow(adFlyweight: FlyweightAd)
    override fun onNoAd() = onAdFailed()
    override fun onAdLoaded(adFlyweight: FlyweightAd) = onAdShow(adFlyweight)
}
