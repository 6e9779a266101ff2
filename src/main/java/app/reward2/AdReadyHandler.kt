/*
 * Handles the outcome of an ad load for WithdrawRewardDialog. When an ad arrives, it calls
 * callHostAffirm and renders the ad into the dialog's ad container. A tracked impression then
 * validates the tracking arguments, calls callHostAffirm again, shows a hint, submits the ad
 * details to TaskService and starts another ad load. When no ad is available, it logs an analytics
 * event and calls callHostAffirm, so that call runs on either outcome.
 */
package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.dialog.AdLoader
import app.di.EventBus
import app.di.ServiceLocator
import app.events.AdEvent
import app.logging.AnalyticsLogger
import app.ralvito.TaskService
import app.text2.StringLookup
import app.time.EventNames

class AdReadyHandler(private val dialog: WithdrawRewardDialog) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        dialog.apply {
            callHostAffirm()
            adFlyweight.showIn(requireActivity(), binding.adContainer, object : AdCallback {
                override fun onAdOpened() {}
                override fun onAdLoaded() {}
                override fun onAdFailed(adError: ApiError) {
                    AnalyticsLogger.logEvent("", "",
                        EventNames.instance)
                }
                override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String,
                                        price: Long, adActivityTime: Long, requestId: String) {
                    AdArgsValidator.validateTrackingArgs("", "", uuid, "",
                        "", adId, "", "", requestId)
                    callHostAffirm()
                    showHint(StringLookup.get("", ""))
                    // The AdEvent carries every tracked field except requestId, which goes only to
                    // the validator.
                    TaskService.submitTaskPosition(
                        StringLookup.get("", ""),
                        AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                    )
                    // The follow-up load gets a new EmptyMarker, its class name twice, and the
                    // EventBus taken from ServiceLocator.
                    AdLoader.loadAd("", "", EmptyMarker::class.java.name,
                        ServiceLocator.get(EventBus::class.java),
                        EmptyMarker::class.java.name, EmptyMarker(), 0)
                }
            })
        }
    }
    override fun onNoAd() {
        AnalyticsLogger.logEvent("", "", EventNames.instance)
        dialog.callHostAffirm()
    }
}
