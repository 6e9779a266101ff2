package app.ads.api

/** onAdTracked's argument checks under the name the reward dialogs call them by. */
object AdTracker {
    fun track(
        funcName: String, pageName: String, recordId: String?, taskType: String, doType: String, adId: String?,
        taskToken: String, tokenTag: String, adTransId: String?,
    ) = AdArgsValidator.validateTrackingArgs(funcName, pageName, recordId, taskType, doType, adId, taskToken, tokenTag, adTransId)
}
