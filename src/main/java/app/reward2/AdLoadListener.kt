/*
 * Handles the outcome of an ad preload for a RewardFragment. When an ad loads, the fragment is
 * affirmed and the ad is shown in its adContainer with a listener of its own. When that shown ad
 * is tracked, the listener checks the tracking values, shows a hint, submits an AdEvent to
 * AppServices, then starts another AdLoader.loadAd call with a fresh EmptyMarker. When no ad is
 * available, the code logs and affirms the fragment instead.
 */
package app.reward2

import app.ad.error.ApiError
import app.events.AdEvent
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadCallback
import app.dialog.AdLoader
import app.events.AdEventTypes
import app.logging.ToastHelper
import app.services.EventNode
import app.services.Services
import app.ralvito.AppServices
import app.text2.StringLookup

class PreloadAdListener(
    private val fragment: RewardFragment
) : AdLoadCallback {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // This call runs before the ad is shown and again in onAdTracked, so one tracked ad
        // reaches callHostAffirm twice.
        fragment.callHostAffirm()
        val adContainer = fragment.binding.adContainer
        // Only onAdFailed and onAdTracked do work here; the opened and loaded callbacks are empty.
        val adListener = object : AdListener {
            override fun onAdFailed(adError: ApiError) {
                ToastHelper.AnalyticsLogger.log("", "", AdEventTypes.instance)
            }

            override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                // requestId reaches only this validator; the AdEvent built below does not carry
                // it.
                AdArgsValidator.validateTrackingArgs(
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
                fragment.callHostAffirm()
                val text = StringLookup.Table.lookup("", "")
                fragment.showHint(text)
                val coinStore = AppServices
                val taskPosition = StringLookup.Table.lookup("", "")
                // The AdEvent holds six of the tracking values (uuid, slotId, platformId, adId,
                // price, adActivityTime), in that order.
                val adEvent = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                coinStore.submitTaskPosition(taskPosition, adEvent)

                val marker = EmptyMarker()
                val node = Services.resolve(EventNode::class.java)
                val markerClassName = EmptyMarker::class.java.name
                // The marker's class name is passed twice, in the third and fifth places, next to
                // the EventNode and the marker instance itself.
                AdLoader.loadAd(
                    "",
                    "",
                    markerClassName,
                    node,
                    markerClassName,
                    marker,
                    0L
                )
            }

            override fun onAdOpened() {}
            override fun onAdLoaded() {}
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the load result arrives.
        adFlyweight.show(fragment.requireActivity(), adContainer, adListener)
    }

    override fun onNoAd() {
        ToastHelper.AnalyticsLogger.log("", "", AdEventTypes.instance)
        fragment.callHostAffirm()
    }
}
