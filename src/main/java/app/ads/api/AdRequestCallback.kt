package app.ads.api

/** A screen that loads its own ads (loadAds) and hears how a shown one went; its load is heard elsewhere. */
interface AdRequestCallback : AdEventListener {
    fun loadAds()

    override fun onAdLoaded() {}
}
