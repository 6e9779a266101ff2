package interstitial

import androidx.lifecycle.lifecycleScope
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// The plain ad dialog's ad requests, each ending with the loaded ad or null when none filled:
// its reward video (slot 2001, the ad dialogs' button ad), else an interstitial (slot 1022, their follow-up ad).
suspend fun fetchAdResultForSlot(dialog: InterstitialAdActivity): FlyweightAd? = fetchAd(dialog, 2001)

suspend fun fetchInterstitialResult(dialog: InterstitialAdActivity): FlyweightAd? = fetchAd(dialog, 1022)

private suspend fun fetchAd(dialog: InterstitialAdActivity, slotId: Int): FlyweightAd? =
    suspendCancellableCoroutine { continuation ->
        AdSlotManager.lazyInstance.requestAds(slotId, listener = object : AdLoadListener {
            override fun onAdLoaded(ad: FlyweightAd) = continuation.resume(ad)
            override fun onNoAd() = continuation.resume(null)
        }, scope = dialog.lifecycleScope)
    }
