/*
 * Receives the result of the slot 1022 request made by AdCloseListener: it reports a loaded ad,
 * then shows it over the dialog's layout in the current activity with an AdLoadListener.
 */
package ads.interstitial

import app.analytics.Analytics
import app.text2.StringDecoder

class AdShowHandler(val dialog: NoviceRewardDialog) : app.ads.loader.AdManager2.AdLoadListener {
    override fun onAdLoaded(adFlyweight: app.ads.api.FlyweightAd) {


        Analytics.EventReporter.sendLoadedEvent(
            StringDecoder.decode(
                "",
                ""
            )
        )
        app.config2.ActivityCallbacks.ActivityTracker.instance.currentActivity?.let {
            adFlyweight.show(it, dialog.binding.layout, AdLoadListener())
        }
    }

    override fun onNoAd() {

    }

}
