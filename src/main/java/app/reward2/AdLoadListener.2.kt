/*
 * Listens to an ad on screen and acts only when the ad is tracked; open and load events are
 * ignored, and a failure is only logged.
 */
package app.reward2

import app.logging.ToastHelper
import app.logging.AnalyticsLogger
import app.ads.api.AdShowListener
import app.ads.api.AdArgsValidator
import app.ad.error.AdError
import app.text2.StringLookup
import app.ralvito.AppServices
import app.events.AdEvent
import app.dialog.EventDispatcher
import app.services.EventBus
import app.services.ServiceLocator

class AdLoadListener(private val coinWallet: CoinWalletActivity) : AdShowListener {
    override fun onAdOpened() {}
    override fun onAdLoaded() {}
    override fun onAdFailed(adError: AdError) {
        AnalyticsLogger.log("", "", ToastHelper)
    }

    /**
     * After validating the tracking arguments, this closes the hint dialog, shows a text in the
     * wallet, submits the ad's tracking data as an AdEvent, and then dispatches an EmptyMarker
     * through the EventBus service, passing its class name twice.
     */
    override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
        coinWallet.dismissHintDialog()
        coinWallet.showSearchDialogText(StringLookup.lookup("", ""))
        AppServices.submitTaskPosition(
            StringLookup.lookup("", ""),
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val emptyMarker = EmptyMarker()
        val eventBus = ServiceLocator.getService(EventBus::class.java)
        val name = EmptyMarker::class.java.name
        EventDispatcher.loadAd("", "", name, eventBus, name, emptyMarker, 0L)
    }
}
