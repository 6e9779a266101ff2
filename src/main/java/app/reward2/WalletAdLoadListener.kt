/*
 * Handles the shown ad's callbacks for a CoinRewardFragment. A failed ad makes the fragment cancel
 * through its host, then logs. A tracked ad first validates and reports the tracking data, then
 * withdraws the adapter's selected item using the fragment's WithdrawResultListener. If no item
 * can be picked, it reports that, cancels and logs.
 */
package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.analytics.Analytics.EventReporter
import app.logging.AnalyticsLogger
import app.text2.StringLookup.Lookup
import app.time.EventNames.ToastHelper

class WalletAdLoadListener(private val fragment: CoinRewardFragment) : AdListener {
  override fun onAdOpened() {
  }

  override fun onAdLoaded() {
  }

  override fun onAdFailed(adError: ApiError) {
    fragment.callHostCancel()
    AnalyticsLogger.log(
      "",
      "",
      ToastHelper
    )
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
    AdArgsValidator.validateTrackingArgs(
      "", "", uuid, "",
      "", adId, "",
      "", requestId
    )
    val sampleDebug = Lookup.lookup("", "");
    EventReporter.sendTrackingEvent(sampleDebug)
    val walletItemBinding = fragment.adapter
    // Coercing -1 to 0 lets an unselected state pass when the list is non-empty. For example,
    // selection -1 with 3 items gives 0 < 3, so item 0 is withdrawn. With an empty list, 0 < 0
    // fails and the cancel branch runs.
    if (walletItemBinding.selectedPosition.coerceAtLeast(0) < fragment.adapter.items.size) {
      // fall back to the first item when nothing is selected
      WalletManager.withdrawItem(
        fragment.adapter.items[if (fragment.adapter.selectedPosition == -1) 0
        else fragment.adapter.selectedPosition],
        fragment.WithdrawResultListener()
      )
    } else {
      EventReporter.sendNoItemEvent(Lookup.lookup(
        "",
        ""
      ))
      fragment.callHostCancel()
      AnalyticsLogger.log(
        "",
        "",
        ToastHelper
      )
    }
  }
}
