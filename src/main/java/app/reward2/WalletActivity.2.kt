package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.analytics.Analytics
import app.dialog.AdLoader
import app.logging.AnalyticsLogger
import app.service.EventBus
import app.service.ServiceLocator
import ElviNex.TaskPositionReward
import app.ralvito.AppServices
import app.text2.StringLookup.lookup
import app.time.ToastHelper
import app.time.roundDouble
import com.app.mobile.ui.core.DialogHelper

class WalletActivity
{
    /**
     * Handles the result of an ad load.
     *
     * A loaded ad is shown in the activity's ad container with a [RewardAdEventListener];
     * when there is no ad the search dialog is dismissed.
     */
    class AdLoadCallback internal constructor(private val walletActivity: WalletActivity)
        : AdLoadListener {

        /**
         * Reports the load event and shows the loaded ad.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            Analytics.EventReporter.sendLoadEvent(lookup("", ""))
            adFlyweight.showAd(
                walletActivity,
                walletActivity.binding.adContainer,
                RewardAdEventListener(walletActivity)
            )
        }

        override fun onNoAd() {
            Analytics.EventReporter.sendLoadEvent(lookup("", ""))
            walletActivity.dismissSearchDialog()
            AnalyticsLogger.log("", "", ToastHelper.instance)
        }
        
        class RewardAdEventListener internal constructor(private val walletActivity: WalletActivity)
            : AdEventListener {

            override fun onAdOpened() {
                // no implementation
            }

            override fun onAdLoaded() {
                // no implementation
            }

            /**
             * Dismisses the search dialog when the ad fails.
             * @param adError [ApiError]
             */
            override fun onAdFailed(adError: ApiError) {
                walletActivity.dismissSearchDialog()
                AnalyticsLogger.log("", "", ToastHelper.instance)
            }

            /**
             * Reports the event, then withdraws the selected item when the position
             * is within the item list; otherwise the search dialog is dismissed.
             */
            override fun onAdTracked(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                // report ad event
                Analytics.EventReporter.sendTrackingEvent(lookup("", ""))
                // withdraw the selected item if the position is still valid
                if(Companion.adapterOf(walletActivity).position < walletActivity.adapter.items.size){
                    WalletManager.instance.withdrawItem(
                        walletActivity.adapter.items[walletActivity.adapter.position],
                        WithdrawResultCallback(walletActivity)
                    )
                }else {
                    Analytics.EventReporter.sendAdEvent(lookup("", ""))
                    walletActivity.dismissSearchDialog()
                    AnalyticsLogger.log("", "", ToastHelper.instance)
                }
            }

            class WithdrawResultCallback internal constructor(private val walletActivity: WalletActivity): WithdrawCallback {
                /**
                 * When the withdraw succeeds the [DialogHelper] shows the dialog of the successful withdraw
                 * @param withdrawErrorCode
                 * @param withdrawItemData
                 */
                override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                    //report event
                    Analytics.EventReporter.sendAdEvent(lookup("", ""))
                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                        walletActivity?.dismissSearchDialog()
                        walletActivity?.let { activity ->
                            DialogHelper
                                .createWithdrawSuccessDialog(
                                    "${
                                        (withdrawItemData.cash / AppServices.AppContext.instance.coinConfig.rate)
                                            .roundDouble(
                                                1
                                            )
                                    }").show(
                                    activity.supportFragmentManager,
                                    lookup("", "")
                                )
                        }

                        // items that show an ad refresh the ad count and post the reward events
                        if (walletActivity.adapter.items
                                .get(walletActivity.adapter.position).showAd) {
                            WalletManager.instance.refreshAdCount()
                            // Send a task position reward object to bus
                            val reward = TaskPositionReward("", 0)
                            ServiceLocator.get(EventBus::class.java)
                                .post(TaskPositionReward::class.java.name, reward, 0L)
                            val marker = EmptyMarker()
                            val markerBus = ServiceLocator.get(EventBus::class.java)
                            val key = EmptyMarker::class.java.name
                            AdLoader.loadAd(
                                "", "",
                                key,
                                markerBus,
                                key, marker, 0L
                            )
                        }
                    } else {
                        Analytics.EventReporter.sendAdEvent(lookup("", ""))
                        walletActivity.dismissSearchDialog()
                        AnalyticsLogger.log("", "", ToastHelper.instance)
                    }
                }
            }
        }
    }
}
