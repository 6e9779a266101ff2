package app.event

import app.analytics.EventReporter
import app.tracking.AdAction

/** The ad reports (AdEventReporter): each step of an ad's life goes to the app's analytics with its fields. */
object AppRegistry {
    fun reportAction(
        type: AdAction, adLifecycleKey: String, adType: Int, placementId: Int, networkCode: Int, placementKey: String,
        presentationIndex: Int, fallbackKey: String, op1: Int, errCode: Int, startTime: Long, errMsg: String,
    ) = report(
        type.name, "adLifecycleKey" to adLifecycleKey, "adType" to adType, "placementId" to placementId,
        "networkCode" to networkCode, "placementKey" to placementKey, "presentationIndex" to presentationIndex,
        "fallbackKey" to fallbackKey, "op1" to op1, "errCode" to errCode, "startTime" to startTime, "errMsg" to errMsg,
    )

    fun reportReward(
        adLifecycleKey: String, adType: Int, placementId: Int, networkCode: Int, placementKey: String,
        presentationIndex: Int, fallbackKey: String, op1: Int, shown: Int, errMsg2: String,
    ) = report(
        "reward", "adLifecycleKey" to adLifecycleKey, "adType" to adType, "placementId" to placementId,
        "networkCode" to networkCode, "placementKey" to placementKey, "presentationIndex" to presentationIndex,
        "fallbackKey" to fallbackKey, "op1" to op1, "shown" to shown, "errMsg2" to errMsg2,
    )

    fun reportLoadedSimple(adLifecycleKey: String, adType: Int, placementId: Int, networkCode: Int, placementKey: String) =
        report(
            "reward", "adLifecycleKey" to adLifecycleKey, "adType" to adType, "placementId" to placementId,
            "networkCode" to networkCode, "placementKey" to placementKey,
        )

    fun reportPrice(slotId: Int, platformId: Int, adId: String, price: Int) =
        report("price", "adType" to slotId, "networkCode" to platformId, "placementKey" to adId, "op1" to price)

    fun reportFailure(
        adLifecycleKey: String, adType: Int, placementId: Int, networkCode: Int, placementKey: String, op1: Int,
        code0: Int, code1: Int, fullMessage: String, element: Int,
    ) = report(
        "failure", "adLifecycleKey" to adLifecycleKey, "adType" to adType, "placementId" to placementId,
        "networkCode" to networkCode, "placementKey" to placementKey, "op1" to op1, "code0" to code0, "code1" to code1,
        "fullMessage" to fullMessage, "element" to element,
    )

    private fun report(event: String, vararg fields: Pair<String, Any?>) {
        EventReporter.sendEvent(event, customParams = mapOf(*fields))
    }
}
