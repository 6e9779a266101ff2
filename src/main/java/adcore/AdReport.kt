package adcore

import app.ads.api.AdArgsValidator

// The tracking-argument checks (AdArgsValidator) under the name the task dialog calls them by
object AdReport {
    fun send(funcName: String, pageName: String, recordId: String?, taskType: String, doType: String, adId: String?,
             taskToken: String, tokenTag: String, adTransId: String?) =
        AdArgsValidator.validateTrackingArgs(funcName, pageName, recordId, taskType, doType, adId, taskToken, tokenTag, adTransId)
}
