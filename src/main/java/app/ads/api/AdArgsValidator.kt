/*
 * Checks that the three nullable tracking values are present. Each failure carries a message
 * decoded from its own (text, key) pair through StringLookup. validate, report and the top-level
 * function all forward to validateTrackingArgs, and AdEventLogger and AdTracking are further names
 * for the object.
 */
package app.ads.api

import app.text2.StringLookup

/**
 * The null checks of onAdTracked's string arguments (uuid, ad id, request id), each failing with its (hidden) name.
 */
object AdArgsValidator {
    fun validateTrackingArgs(
        funcName: String,
        pageName: String,
        recordId: String?,
        taskType: String,
        doType: String,
        adId: String?,
        taskToken: String,
        tokenTag: String,
        adTransId: String?,
    ) {
        // The checks run in order, so the first null among recordId, adId and adTransId decides
        // the message. requireNotNull builds that message only on failure and throws
        // IllegalArgumentException, so no decoding happens when all three are present.
        requireNotNull(recordId) { StringLookup.decode(funcName, pageName) }
        requireNotNull(adId) { StringLookup.decode(taskType, doType) }
        requireNotNull(adTransId) { StringLookup.decode(taskToken, tokenTag) }
    }

    fun validate(
        funcName: String,
        pageName: String,
        recordId: String?,
        taskType: String,
        doType: String,
        adId: String?,
        taskToken: String,
        tokenTag: String,
        adTransId: String?,
    ) = validateTrackingArgs(funcName, pageName, recordId, taskType, doType, adId, taskToken, tokenTag, adTransId)

    fun report(
        funcName: String,
        pageName: String,
        recordId: String?,
        taskType: String,
        doType: String,
        adId: String?,
        taskToken: String,
        tokenTag: String,
        adTransId: String?,
    ) = validateTrackingArgs(funcName, pageName, recordId, taskType, doType, adId, taskToken, tokenTag, adTransId)
}

/**
 * Top-level form, for callers that do not name the object.
 */
fun validateTrackingArgs(
    funcName: String,
    pageName: String,
    recordId: String?,
    taskType: String,
    doType: String,
    adId: String?,
    taskToken: String,
    tokenTag: String,
    adTransId: String?,
) = AdArgsValidator.validateTrackingArgs(funcName, pageName, recordId, taskType, doType, adId, taskToken, tokenTag, adTransId)

typealias AdEventLogger = AdArgsValidator

typealias AdTracking = AdArgsValidator
