/*
 * Handles a promo ad's callbacks for PromoDialogFragment. On load it dismisses the dialog, marks
 * the fragment accepted, reports an event and, after a delay, preloads more slots. On failure it
 * dismisses the dialog and re-enables the action button. On tracking it validates the arguments,
 * picks a coin task key from the combined price and submits an AdEvent before rebuilding the
 * views.
 */
package ads.interstitial

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.ads.loader.AdManager2.AdSlotManager
import app.analytics.EventReporter
import app.dialog.NetworkUtils
import app.events.AdEventTypes.AdEvent
import app.logging.Logger
import app.ralvito.CoinTaskManager
import app.text2.StringLookup
import app.time.EventNames
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PromoAdListener(
    private val fragment: PromoDialogFragment,
    private val activity: Activity
) : AdListener {

    override fun onAdOpened() {
        EventReporter.sendTimedEvent(StringLookup.lookup("", ""))
    }


    override fun onAdLoaded() {
        // dismissAllowingStateLoss does not throw if the fragment's state was already saved.
        PromoDialogFragment.dialogOf(fragment).dismissAllowingStateLoss()
        fragment.markAccepted()
        EventReporter.sendAdEvent(StringLookup.lookup("", ""))
        // This runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed during the 5000 ms wait.
        fragment.lifecycleScope.launch {
            delay(5000)
            AdSlotManager.getInstance().preloadAdDefaults(
                1040,
                activity.resources.getDimension(R.dimen.Goo685Gooo3).toInt()
            )
            AdSlotManager.getInstance().preloadAdDefaults(1020)
            if (!NetworkUtils.isConnected()) {
                EventReporter.sendLoggedEvent(StringLookup.lookup("", ""))
                AdSlotManager.getInstance().requestAds(
                    1022,
                    listener = FollowUpAdListener(fragment),
                    scope = fragment.lifecycleScope
                )
            }

        }
    }

    override fun onAdFailed(adError: ApiError) {
        PromoDialogFragment.dialogOf(fragment).dismissAllowingStateLoss()
        Logger.logError(
            "",
            "", EventNames
        )
        // Turns clicks on the action button back on after a failed load.
        PromoDialogFragment.bindingOf(fragment).actionButton.isClickable = true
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
        EventReporter.sendTrackedEvent(StringLookup.lookup("", ""))
        // A null current bid counts as 0 in the sum below.
        val bid: AdBid? = AdBidStore.currentBid()
        // Example: a price of 2,500,000 plus a bid of 600,000 gives 3,100,000, which is above the
        // limit, so the first key is used. A total of exactly 3,000,000 takes the second key.
        val taskKey = if (price.plus(bid?.bidPrice ?: 0) > 3000000) {
            StringLookup.lookup("", "")
        } else {
            StringLookup.lookup("", "")
        }
        val data = AdEvent(
            uuid, slotId, platformId, adId, price, adActivityTime
        )
        CoinTaskManager.getCoinStore().submitTaskPosition(taskKey, data)
        fragment.setupViews()
    }

}
