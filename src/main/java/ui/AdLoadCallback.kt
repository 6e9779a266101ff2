/*
 * Handles the result of an ad request for one slot: a loaded ad is shown by the fragment and the
 * slot is preloaded again, while no ad closes the fragment's dialog and re-enables its action
 * button.
 */
package ui

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import ads.AdManager2
import analytics.Analytics
import androidx.lifecycle.lifecycleScope
import events.EventNames
import kotlinx.coroutines.launch
import logging.ToastHelper

class AdLoadCallback(
    private val adSlot: Int,
    private val fragment: AdFragment
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        Analytics.trackEvent(TextHelper.build(StringBuilder(), "", ""))
        AdManager2.getInstance().preloadAd(adSlot)
        // Showing runs in the fragment's lifecycle scope, so it is cancelled if that lifecycle
        // ends first.
        fragment.lifecycleScope.launch {
            fragment.showAd(adFlyweight, adSlot)
        }
    }

    override fun onNoAd() {
        fragment.dialog2.dismissAllowingStateLoss()
        ToastHelper.show("", "", EventNames)
        fragment.binding.actionButton.setClickable(true)
    }
}
