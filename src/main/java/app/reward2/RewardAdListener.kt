/*
 * Handles the reward-ad callbacks for the wallet screen. When an ad loads, another ad is
 * preloaded, sized to the host activity's width and the banner height dimension. When loading
 * fails, the hint dialog is closed and the failure is logged. When an impression is tracked, its
 * IDs are checked, dialog text is shown, an AdEvent is handed to the app services, and a
 * WalletRefreshEvent is posted on the shared event bus so that listeners reload the wallet.
 */
package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdCallback
import app.ads.api.validateTrackingArgs
import app.ads.event.AdEvent
import app.ads.loader.AdSlotManager
import app.bus.postEvent
import app.display.getWidth
import app.events.EventBus
import app.events.ServiceLocator
import app.logging.logEvent
import app.ralvito.AppServices
import app.text2.StringLookup
import app.time.EventNames
import com.app.mobile.ui.core.R

internal class RewardAdListener(
    private val activity: CoinWalletActivity,
    private val hostActivity: CoinWalletActivity
) : AdCallback {
    override fun onAdOpened() {}

    override fun onAdLoaded() {
        val instance = AdSlotManager.getLazyInstance()
        // The width comes from the host activity, but the height resource is read from the first
        // activity's resources.
        instance.preloadAd(1040, getWidth(hostActivity), activity.resources.getDimension(R.dimen.banner_ad_height).toInt())
    }

    override fun onAdFailed(adError: ApiError) {
        activity.dismissHintDialog()
        logEvent("", "", EventNames)
    }

    override fun onAdTracked(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        validateTrackingArgs(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        activity.showSearchDialogText(StringLookup.decode("", ""))
        val uuidString = StringLookup.decode("", "")
        // The event holds the impression's fields, but requestId is only passed to the validation
        // call above.
        val adEvent = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        AppServices.submitTaskPosition(uuidString, adEvent)
        val refreshEvent = WalletRefreshEvent()
        val eventBus = ServiceLocator.get(EventBus::class.java)
        val eventName = WalletRefreshEvent::class.java.name
        postEvent("", "", eventName, eventBus, eventName, refreshEvent, 0L)
    }
}
