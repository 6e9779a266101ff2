/*
 * Handles the load result for the wallet reward ad. A loaded ad is reported, then shown in the
 * fragment's adContainer with a WalletAdLoadListener for its later callbacks. When no ad is
 * available, the fragment cancels through its host.
 */
package app.reward2

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.analytics.Analytics.EventReporter
import app.logging.AnalyticsLogger
import app.text2.StringLookup.Lookup
import app.time.EventNames.ToastHelper

class WalletAdShowListener(private val fragment: CoinRewardFragment)
  : AdLoadListener {
  override fun onAdLoaded(adFlyweight: FlyweightAd) {
    val sampleDebug = Lookup.lookup("", "");
    EventReporter.sendLoadEvent(sampleDebug)
    // requireActivity throws IllegalStateException if the fragment is no longer attached when the
    // load completes.
    adFlyweight.show(
      fragment.requireActivity(),
      CoinRewardFragment.getBindingOf(fragment).adContainer,
      WalletAdLoadListener(fragment)
    )
  }

  override fun onNoAd() {
    val sampleDebug = Lookup.lookup("", "");
    EventReporter.sendLoadEvent(sampleDebug)
    fragment.callHostCancel()
    AnalyticsLogger.log(
      "",
      "",
      ToastHelper
    )
  }
}
